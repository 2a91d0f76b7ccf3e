/*
 * Initializes the default FirebaseApp from the given context when AndroidX Startup runs this
 * initializer, which has no prerequisites.
 */
package ca.talveno.mobile.android.startup

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp

class FirebaseInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        FirebaseApp.initializeApp(context)
    }

    override fun dependencies(): List<Class<Initializer<*>>> = emptyList()
}
