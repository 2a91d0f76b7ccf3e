/*
 * Copies text to the system clipboard as a plain-text clip labelled "Text" and returns a promise
 * that is already resolved when setPrimaryClip returns.
 */
package ca.zenvazo.jasper.common.services

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContextWrapper

import ca.zenvazo.jasper.clipboard.JasperClipboardService

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidClipboardService(application: ContextWrapper) : JasperClipboardService {

    /**
     * The clipboard system service is looked up once, when the service is built, and reused for
     * every write.
     */
    private val clipboardManager = application.getSystemService("clipboard") as ClipboardManager

    override fun writeText(text: String): Promise<Unit> {
        val clipData = ClipData.newPlainText("Text", text)
        clipboardManager.setPrimaryClip(clipData)
        return Promise.resolve(Unit)
    }
}
