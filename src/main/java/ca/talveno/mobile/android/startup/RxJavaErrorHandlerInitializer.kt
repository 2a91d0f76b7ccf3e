/*
 * Installs a global RxJava error handler that swallows errors, and runs after FirebaseInitializer
 * as its dependencies declare.
 */
package ca.talveno.mobile.android.startup

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer
import io.reactivex.plugins.RxJavaPlugins

@SuppressLint("EnsureInitializerMetadata")
class RxJavaErrorHandlerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Errors reaching RxJava's global handler are not rethrown
        val errorHandler: (Throwable) -> Unit = { _ -> }
        RxJavaPlugins.setErrorHandler(errorHandler)
    }

    /**
     * Startup runs FirebaseInitializer's create before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        FirebaseInitializer::class.java,
    )
}
