/*
 * Callback contract that lets the pop-up ask for the learn-more content.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NavigationBarSettingsPopUpListener {
    fun showLearnMoreContent()
}
