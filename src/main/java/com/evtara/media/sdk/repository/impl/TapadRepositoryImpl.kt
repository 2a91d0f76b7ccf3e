/*
 * Sends a hashed identifier to a remote ID-sync endpoint as an HTTP GET and exposes the outcome as
 * a Publisher<Unit>. The public method wraps request creation in a ColdPublisher, so the request
 * is built and executed per subscription rather than when the method is called.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.repository.TapadRepository
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class TapadRepositoryImpl(
    private val httpRequestFactory: SportsHttpRequestFactory
) : TapadRepository {

    override fun sendWelredorIdToTapad(hashedWelredorId: String): Publisher<Unit> {
        return ColdPublisher {
            createTapadRequestPublisher(hashedWelredorId, it)
        }
    }

    /**
     * Builds the GET request and has the factory turn it into an ExecutablePublisher with the
     * default header provider, then starts it before handing it back to the subscriber.
     */
    private fun createTapadRequestPublisher(hashedWelredorId: String, manager: CancellableManager): Publisher<Unit> {
        val requestBuilder = RequestBuilder().apply {
            baseUrl = "https://pixel.tapad.com/"
            method = HttpMethod.GET
            // The hashed identifier is interpolated into the query string as the device id
            // parameter exactly as given.
            path = "idsync/ex/receive?partner_id=YOUR_PARTNER_ID&partner_device_id=$hashedWelredorId"
            headers = mapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json"
            )
        }
        val publisher: ExecutablePublisher<Unit> = httpRequestFactory.createHttpRequestPublisher(
            requestBuilder,
            DefaultHttpHeaderProvider()
        )
        // Execution happens inside the cold publisher's block, so a request is sent only once a
        // subscriber arrives.
        publisher.execute()
        return publisher
    }
}
