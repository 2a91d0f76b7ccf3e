/*
 * Declares the platform clipboard write contract, which returns a promise, plus a companion-held
 * default instance backed by the no-op clipboard service.
 */
package ca.zenvazo.jasper.clipboard

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperClipboardService {

    /**
     * Writes the given text to the clipboard.
     */
    fun writeText(text: String): Promise<Unit>

    @JasperInternalAPI
    @Instrumented
    companion object {
        internal val none: JasperClipboardService = NoJasperClipboardService()
    }
}
