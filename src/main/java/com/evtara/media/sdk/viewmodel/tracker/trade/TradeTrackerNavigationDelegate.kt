/*
 * Declares the navigation callbacks trade tracker view models can invoke. It extends the shared
 * base delegate with routes to links, team and web destinations, and adds a tab-visibility
 * refresh.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TradeTrackerNavigationDelegate: BaseVMDNavigationDelegate {
    fun navigateToDeeplink(deeplink: String)
    fun navigateToTeamDetails(teamEntity: TeamEntity)
    fun navigateToWebPage(url: String)
    fun updateTabNavigationVisibility()
}
