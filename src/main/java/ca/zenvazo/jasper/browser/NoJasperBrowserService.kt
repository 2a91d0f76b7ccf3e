/*
 * Fallback browser service whose openUrl always returns a promise rejected with
 * NotImplementedError.
 */
package ca.zenvazo.jasper.browser

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NoJasperBrowserService : JasperBrowserService {
    override fun openUrl(url: String) = Promise.reject<Unit>(NotImplementedError())
}
