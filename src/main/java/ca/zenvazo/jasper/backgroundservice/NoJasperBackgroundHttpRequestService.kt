/*
 * Stands in when no background request service is available.
 */
package ca.zenvazo.jasper.backgroundservice

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NoJasperBackgroundHttpRequestService : JasperBackgroundHttpRequestService {
    override fun sendPostRequest(path: String, bodyString: String, headers: MutableMap<String, String>): Promise<String> {
        // Ignores every argument, so callers get a rejection to handle and never a response
        // string.
        return Promise.reject(JasperKeepAliveNotAvailableException())
    }
}
