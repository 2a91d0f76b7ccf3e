/*
 * Initializes WorkManager with a default Configuration through AndroidX Startup and returns the
 * resulting instance.
 */
package ca.talveno.mobile.android.startup

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

@SuppressLint("EnsureInitializerMetadata")
class WorkManagerInitializer : Initializer<WorkManager> {

    override fun create(context: Context): WorkManager {
        val configuration = Configuration.Builder().build()
        // Calling initialize first means getInstance returns the instance built from this
        // configuration.
        WorkManager.initialize(context, configuration)
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<Initializer<*>>> = emptyList()
}
