/*
 * Callback the header uses to open another player's details.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsHeaderListener {
    fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData)
}
