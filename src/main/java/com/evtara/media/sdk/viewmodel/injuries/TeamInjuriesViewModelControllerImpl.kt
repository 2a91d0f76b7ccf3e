/*
 * Creates the team injuries SectionsViewModel through the ViewModelFactory and passes itself as
 * that view model's TeamDetailsListener. This lets player-details requests from the view model
 * reach the controller and then its navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TeamInjuriesViewModelControllerImpl(
    navigationData: TeamSectionsNavigationData,
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory
) : TeamInjuriesViewModelController(analyticsUseCase), TeamDetailsListener {
    override val viewModel: SectionsViewModel =
        viewModelFactory.createTeamInjuriesViewModel(navigationData, this)

    /**
     * When no navigation delegate is set, the request is dropped.
     */
    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        navigationDelegate?.navigateToPlayerDetails(playerIdentifier)
    }
}
