/*
 * Tab navigation listener that also handles navigation to a given player's details.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.viewmodel.common.TabNavigationListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsListener : TabNavigationListener {
    fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData)
}
