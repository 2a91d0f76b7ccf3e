/*
 * Declares a service that sends a POST request with a body and headers and yields the response
 * string through a promise.
 */
package ca.zenvazo.jasper.backgroundservice

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperBackgroundHttpRequestService {
    fun sendPostRequest(path: String, bodyString: String, headers: MutableMap<String, String>): Promise<String>

    @JasperInternalAPI
    companion object {
        // One shared fallback instance, returned by none, whose requests are always rejected.
        private val NO_SERVICE = NoJasperBackgroundHttpRequestService()

        internal val none: JasperBackgroundHttpRequestService
            get() = NO_SERVICE
    }
}
