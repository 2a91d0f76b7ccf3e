package com.evtara.media.um.nsi

import android.net.ConnectivityManager
import com.evtara.media.um.http.exceptions.CellularNetworkUnavailable
import com.dralanor.trikot.http.HttpRequest
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.reactivestreams.Publisher

/** A request over the cellular network runs once that network is there, and fails when it is not to be had. */
@RunWith(RobolectricTestRunner::class)
class CellularRequestFactoryAdapterTest {
    private val connectivityManager =
        RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    private val socketFactory = CellularSocketFactory(connectivityManager)
    private var executed = 0

    private val response = object : HttpResponse {
        override val statusCode = 200
        override val bodyByteArray: ByteArray? = null
        override val headers: Map<String, String> = emptyMap()
        override val source = HttpResponse.ResponseSource.NETWORK
    }

    private val adapter = CellularRequestFactoryAdapter(
        object : HttpRequestFactory {
            override fun request(requestBuilder: RequestBuilder) = object : HttpRequest {
                override fun execute(cancellableManager: CancellableManager): Publisher<HttpResponse> {
                    executed++
                    return Publishers.just(response)
                }
            }
        },
        socketFactory,
    )

    private fun callback() = shadowOf(connectivityManager).networkCallbacks.single()

    @Test
    fun requestWaitsForTheCellularNetwork() {
        val responses = mutableListOf<HttpResponse>()
        val manager = CancellableManager()
        adapter.request(RequestBuilder()).execute(manager).subscribe(manager) { responses += it }

        assertEquals(0, executed)
        callback().onAvailable(ShadowNetwork.newInstance(7))
        assertEquals(1, executed)
        assertEquals(listOf(response), responses)

        manager.cancel()
        assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
    }

    @Test
    fun requestFailsWithoutTheCellularNetwork() {
        val errors = mutableListOf<Throwable>()
        val manager = CancellableManager()
        adapter.request(RequestBuilder()).execute(manager).subscribe(manager, {}, { errors += it })

        callback().onUnavailable()
        assertEquals(0, executed)
        assertTrue(errors.single() is CellularNetworkUnavailable)
        manager.cancel()
    }
}
