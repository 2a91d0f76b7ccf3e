/*
 * Controller that builds the transactions sections view model through the factory and passes
 * itself as the listener that rows call back into. Player taps are relayed to whichever navigation
 * delegate is attached.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase

class TransactionsViewModelControllerImpl(
    navigationData: TeamSectionsNavigationData,
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory,
) : TransactionsViewModelController(analyticsUseCase), TeamDetailsListener {
    override val viewModel: SectionsViewModel =
        viewModelFactory.createTransactionsViewModel(navigationData, this)

    /**
     * Reached from a row's tap action, through the listener handed to the factory.
     */
    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        // If no navigation delegate is attached when the tap happens, nothing happens.
        navigationDelegate?.navigateToPlayerDetails(playerIdentifier)
    }
}
