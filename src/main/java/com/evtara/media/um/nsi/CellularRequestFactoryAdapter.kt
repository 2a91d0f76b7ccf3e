/*
 * Wraps each request made by another HttpRequestFactory so that executing it first waits on the
 * cellular socket factory. Execution attaches to the socket factory and hands the returned handle
 * to the caller's CancellableManager. It then maps each status to a signal: READY emits Unit,
 * UNAVAILABLE fails with CellularNetworkUnavailable, and INITIALIZING emits nothing. The first
 * signal goes through switchMap to run the wrapped request, so the request runs only once READY is
 * seen.
 */
package com.evtara.media.um.nsi

import com.evtara.media.um.http.exceptions.CellularNetworkUnavailable
import com.dralanor.trikot.http.HttpRequest
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class CellularRequestFactoryAdapter(
    private val httpRequestFactory: HttpRequestFactory,
    private val cellularSocketFactory: CellularSocketFactory
) : HttpRequestFactory {
    override fun request(requestBuilder: RequestBuilder): HttpRequest {
        return CellularHttpRequestAdapter(cellularSocketFactory, httpRequestFactory.request(requestBuilder))
    }

    private class CellularHttpRequestAdapter(
        private val cellularSocketFactory: CellularSocketFactory,
        private val request: HttpRequest
    ) : HttpRequest {
        override fun execute(cancellableManager: CancellableManager) =
            waitForInitializedOkHttpClient(cancellableManager)
                .first()
                .switchMap {
                    request.execute(cancellableManager)
                }

        private fun waitForInitializedOkHttpClient(manager: CancellableManager): Publisher<Unit> {
            manager.add(cellularSocketFactory.attach())

            return cellularSocketFactory.status.switchMap {
                when (it) {
                    CellularSocketFactory.Status.UNAVAILABLE -> Publishers.error(CellularNetworkUnavailable())
                    CellularSocketFactory.Status.READY -> Unit.just()
                    // Emitting nothing here keeps first() waiting for a later READY or UNAVAILABLE
                    // status instead of completing early.
                    CellularSocketFactory.Status.INITIALIZING -> Publishers.never()
                }
            }
        }
    }
}
