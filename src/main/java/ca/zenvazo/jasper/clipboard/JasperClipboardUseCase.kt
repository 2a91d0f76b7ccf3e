/*
 * Declares the use-case contract for copying text to the clipboard, reporting the outcome through
 * a returned promise.
 */
package ca.zenvazo.jasper.clipboard

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperClipboardUseCase {

    /**
     * Writes the given text to the clipboard.
     */
    fun copyToClipboard(text: String): Promise<Unit>

}
