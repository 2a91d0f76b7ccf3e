/*
 * Builds the view model through the factory and routes player and statistics table navigation to
 * the navigation delegate. The controller passes itself to the factory twice, together with its
 * cancellableManager.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeagueLeadersViewModelControllerImpl(
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory,
    leagueLeadersNavigationData: LeagueLeadersNavigationData
) : LeagueLeadersViewModelController(analyticsUseCase) {
    /**
     * Set while the constructor runs, so the base class's cancellableManager must already be
     * initialized; this is handed out before the subclass finishes construction.
     */
    override val viewModel: LeagueLeadersViewModel = viewModelFactory.createLeagueLeadersViewModel(leagueLeadersNavigationData, this, cancellableManager, this)

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        // With no delegate attached, the safe call does nothing and the request is dropped.
        navigationDelegate?.navigateToPlayerDetails(playerIdentifier)
    }

    override fun navigateToStatisticsTable(tableNavigationData: TableNavigationData) {
        navigationDelegate?.navigateToStatisticsTable(tableNavigationData)
    }

    override fun onReady() {
        // The base handling runs first; only then is the view model told it is ready.
        super.onReady()
        viewModel.onReady()
    }
}
