package ca.zenvazo.jasper.common.services

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import ca.zenvazo.jasper.browser.JasperBrowserService

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidBrowserService(private val context: Context) : JasperBrowserService {

    /**
     * Opens the URL in the device's browser (a new task, as the context may not be an activity).
     * The promise is rejected when no app can open it.
     */
    override fun openUrl(url: String): Promise<Unit> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            Promise.resolve(Unit)
        } catch (exception: ActivityNotFoundException) {
            Promise.reject(exception)
        }
    }
}
