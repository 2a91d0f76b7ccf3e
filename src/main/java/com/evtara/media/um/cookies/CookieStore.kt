/*
 * Emits the WebView cookies stored for a URL as a one-value publisher.
 */
package com.evtara.media.um.cookies

import android.webkit.CookieManager
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
object CookieStore {
    fun getCookie(url: String): Publisher<String> {
        val cookie = CookieManager.getInstance().getCookie(url)
        // No cookies gives null, sent on as an empty string.
        return just(cookie ?: "")
    }
}
