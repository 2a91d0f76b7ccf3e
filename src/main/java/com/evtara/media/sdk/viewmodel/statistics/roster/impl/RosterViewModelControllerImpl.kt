/*
 * Builds the roster statistics view model once, when the controller is constructed, from the
 * navigation data and the table configurations resolved from it.
 */
package com.evtara.media.sdk.viewmodel.statistics.roster.impl

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.roster.RosterViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RosterViewModelControllerImpl internal constructor(viewModelFactory: ViewModelFactory,
                                                         navigationData: StatisticsNavigationData,
                                                         statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase) : RosterViewModelController() {

    /**
     * The table configurations are resolved before the factory call. The league, team and
     * competitor ids are force-unwrapped, so constructing this controller with any of them null
     * throws a NullPointerException. The controller passes itself as both of the last two
     * arguments.
     */
    override val viewModel: StatisticsViewModel = viewModelFactory.createRosterViewModel(statisticsTableConfigurationUseCase.resolveConfigurations(navigationData.statisticsTableConfigurations),
        navigationData.sportType,
        navigationData.leagueDataCrunchId!!,
        navigationData.teamDataCrunchId!!,
        navigationData.competitorId!!,
        this,
        this)
}
