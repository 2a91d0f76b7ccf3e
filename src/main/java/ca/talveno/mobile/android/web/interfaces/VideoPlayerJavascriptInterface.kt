/*
 * Exposes login, content launch and logout as JavaScript-callable methods that forward unchanged
 * to the given WebVideoPlayerEventListener, so web video pages can drive native behaviour.
 */
package ca.talveno.mobile.android.web.interfaces

import android.webkit.JavascriptInterface

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class VideoPlayerJavascriptInterface(private val videoPlayerEventListener: WebVideoPlayerEventListener) {

    @JavascriptInterface
    fun login() = videoPlayerEventListener.login()

    @JavascriptInterface
    fun login(contentId: String) = videoPlayerEventListener.login(contentId)

    @JavascriptInterface
    fun launchContent(contentId: String) = videoPlayerEventListener.launchContent(contentId)

    @JavascriptInterface
    fun logout() = videoPlayerEventListener.logout()
}
