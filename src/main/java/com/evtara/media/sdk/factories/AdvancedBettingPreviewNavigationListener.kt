/*
 * Implements every betting widget navigation callback as a no-op, so a betting widget can be shown
 * where taps on the bet slip, confirmation dialog, web pages, team details or universal links must
 * lead nowhere.
 */
package com.evtara.media.sdk.factories

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData

internal class AdvancedBettingPreviewNavigationListener : BettingWidgetNavigationListener {
    override fun navigateToBetSlip() {
        // Do nothing
    }

    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        // Do nothing
    }

    override fun navigateToWebPage(url: String) {
        // Do nothing
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        // Do nothing
    }

    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        // Do nothing
    }
}
