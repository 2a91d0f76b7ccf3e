/*
 * Sends a POST request with a JSON content-type header to a URL the caller supplies, and returns
 * the response as a Promise. sendBeacon wraps a cold publisher, so the request is built and run
 * only when it is subscribed to. The subscription's cancellable manager is passed into the base
 * repository's execute, and errors are wrapped with the "sendSSAIBeaconingEvent" name.
 */
package ca.zenvazo.jasper.api.ssai.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.ssai.SSAIBeaconingRepository
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class SSAIBeaconingRepositoryImpl(httpRequestFactory: JasperHttpRequestFactory) :
    BaseHttpRepository(httpRequestFactory),
    SSAIBeaconingRepository {

    override val apiId = "SSAIBeaconing"

    /**
     * Sends SSAI beaconing event to the specified URL
     *
     * @param beaconingUrl The URL to send the beacon to
     * @return Promise that resolves with the result of the request
     */
    override fun sendBeacon(beaconingUrl: String): Promise<String> = Promise.from(
        ColdPublisher { cancellableManager ->
            createBeaconPublisher(beaconingUrl, cancellableManager)
        }.wrapApiException("sendSSAIBeaconingEvent"),
    )

    private fun createBeaconPublisher(
        url: String,
        cancellableManager: CancellableManager,
    ) = execute(
        RequestBuilder().apply {
            // The whole beacon URL goes into baseUrl, and no path or body is set on this request.
            this.baseUrl = url
            this.headers = mapOf("Content-Type" to "application/json")
            this.method = HttpMethod.POST
        },
        cancellableManager,
    )
}
