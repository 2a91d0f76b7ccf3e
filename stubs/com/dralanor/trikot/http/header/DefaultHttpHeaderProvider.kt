// Stand-in for the maker's trikot http library (the header provider used when none is given),
// written from the project's calls.
package com.dralanor.trikot.http.header

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

/** Adds no header of its own: the request keeps the headers its builder gives. */
open class DefaultHttpHeaderProvider : HttpHeaderProvider {
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> =
        just(emptyMap())

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {}
}
