/*
 * Connects the injuries screen to navigation. The controller has the factory build its view model
 * and passes itself in as the TeamDetailsListener. Player taps then return here and go on to the
 * navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.leagues.LeagueSectionsNavigationData
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeagueInjuriesViewModelControllerImpl(
    navigationData: LeagueSectionsNavigationData,
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory,
) : LeagueInjuriesViewModelController(analyticsUseCase), TeamDetailsListener {
    /**
     * Built while the controller is being constructed, with this controller as the listener and
     * the inherited cancellableManager.
     */
    override val viewModel: LeagueInjuriesViewModel =
        viewModelFactory.createLeagueInjuriesViewModel(navigationData, this, cancellableManager)

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        // When no navigation delegate is set, the tap is dropped without any error.
        navigationDelegate?.navigateToPlayerDetails(playerIdentifier)
    }

    /**
     * Adds no logic of its own and just forwards readiness to the view model.
     */
    override fun onReady() {
        viewModel.onReady()
    }
}
