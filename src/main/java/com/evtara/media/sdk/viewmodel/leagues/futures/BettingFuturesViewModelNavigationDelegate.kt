package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.SportsPilotNavigationDelegate
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData

interface BettingFuturesViewModelNavigationDelegate : SportsPilotNavigationDelegate {
    fun navigateToSportsTemplate(sportIdentifier: SportIdentifier)
    fun navigateToUniversalLink(universalLink: String, packageName: String?)
    fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData)
}
