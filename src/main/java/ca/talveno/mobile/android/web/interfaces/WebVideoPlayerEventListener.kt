/*
 * The contract that the video player JavaScript bridge forwards its calls to.
 */
package ca.talveno.mobile.android.web.interfaces

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WebVideoPlayerEventListener {
    fun login()
    fun login(contentId: String)
    fun logout()
    fun launchContent(contentId: String)
}
