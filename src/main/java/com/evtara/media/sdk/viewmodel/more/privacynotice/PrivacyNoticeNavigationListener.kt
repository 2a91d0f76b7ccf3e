/*
 * Callbacks for link taps and back presses from the notice screen, implemented by the controller.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PrivacyNoticeNavigationListener {
    fun navigateToUrl(url: String)
    fun onBackPressed()
}
