/*
 * Extends the widget header navigation listener with betting routes. It re-declares three
 * inherited methods and adds a bet-slip route and a team-details route. Here the confirmation
 * dialog takes typed navigation data rather than a serialized string.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingWidgetNavigationListener : WidgetsHeaderNavigationListener {

    override fun navigateToWebPage(url: String)

    override fun navigateToUniversalLink(universalLink: String, packageName: String?)

    fun navigateToBetSlip()

    fun navigateToTeamDetails(teamEntity: TeamEntity)

    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData)
}
