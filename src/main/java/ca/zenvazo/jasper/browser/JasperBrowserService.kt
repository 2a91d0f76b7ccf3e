/*
 * Declares a service that opens a URL and signals completion through a promise; none returns a
 * shared fallback that rejects every call.
 */
package ca.zenvazo.jasper.browser

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperBrowserService {
    fun openUrl(url: String): Promise<Unit>

    companion object {
        private val NO_SERVICE = NoJasperBrowserService()

        internal val none: JasperBrowserService
            get() = NO_SERVICE
    }
}
