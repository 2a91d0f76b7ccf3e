/*
 * Prepares WebView at startup by giving secondary processes their own data directory and enabling
 * content debugging outside production.
 */
package ca.talveno.mobile.android.startup

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.startup.Initializer
import ca.talveno.mobile.android.BuildConfig

@SuppressLint("EnsureInitializerMetadata")
class WebViewInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A process whose name differs from the package name is a secondary process, and the
            // suffix keeps its WebView data apart from the main process's.
            Application.getProcessName()?.let { processName ->
                if (context.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }

        if (BuildConfig.ENVIRONMENT_ID.isProduction().not()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    override fun dependencies(): List<Class<Initializer<*>>> = emptyList()
}
