/*
 * Declares the navigation actions a draft tracker can request on top of the base delegate: opening
 * a URL, team details, a deeplink, and refreshing tab-bar visibility, with implementers choosing
 * how each is carried out.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DraftTrackerNavigationDelegate: BaseVMDNavigationDelegate {

    fun navigateToWebPage(url: String)

    fun navigateToTeamDetails(teamEntity: TeamEntity)

    fun navigateToDeeplink(deeplink: String)

    fun updateTabNavigationVisibility()
}
