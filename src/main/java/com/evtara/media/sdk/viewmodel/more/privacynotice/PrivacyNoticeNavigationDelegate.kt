/*
 * Adds a URL-opening call to the base navigation delegate; the controller forwards section link
 * taps here.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PrivacyNoticeNavigationDelegate : BaseVMDNavigationDelegate {
    fun navigateToUrl(url: String)
}
