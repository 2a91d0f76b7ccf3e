/*
 * Declares a single callback, navigateToExternalWeb, which receives a URL string.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SponsoredSplashListener {
    fun navigateToExternalWeb(url: String)
}
