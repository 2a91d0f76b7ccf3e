/*
 * Declares navigation callbacks on top of the base delegate: opening a team, a web URL or a
 * deeplink.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FreeAgencyTrackerNavigationDelegate : BaseVMDNavigationDelegate {
    fun navigateToTeamDetails(teamEntity: TeamEntity)

    fun navigateToWebPage(url: String)

    fun navigateToDeeplink(deeplink: String)

    /**
     * Takes no arguments, so implementers must work out the visibility themselves.
     */
    fun updateTabNavigationVisibility()
}
