/*
 * Implements the clipboard use case by handing each copy request directly to the injected
 * clipboard service and returning its promise unchanged.
 */
package ca.zenvazo.jasper.clipboard

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ClipboardUseCaseImpl(private val clipboardService: JasperClipboardService) : JasperClipboardUseCase {
    override fun copyToClipboard(text: String): Promise<Unit> = clipboardService.writeText(text)
}
