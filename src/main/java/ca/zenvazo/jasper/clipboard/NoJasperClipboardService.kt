/*
 * A clipboard service that ignores the text and returns an already-resolved promise, so callers
 * always see success.
 */
package ca.zenvazo.jasper.clipboard

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NoJasperClipboardService : JasperClipboardService {
    override fun writeText(text: String): Promise<Unit> = Promise.resolve(Unit)
}
