/*
 * Wires the dependencies for a standings screen into a single StandingsViewModelImpl that the
 * controller exposes as its view model. The table configurations carried by the navigation data
 * are resolved through StatisticsTableConfigurationUseCase once, at construction, before the view
 * model receives them. The controller passes itself to the view model twice, as the statistics
 * listener and as the theme provider. Deep-link navigation requests and default logo type lookups
 * from the view model therefore come back to this controller.
 */
package com.evtara.media.sdk.viewmodel.statistics.standings.impl

import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.StandingsUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.standings.StandingsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class StandingsViewModelControllerImpl(
    statsUseCase: StatsUseCase,
    standingsUseCase: StandingsUseCase,
    navigationData: StatisticsNavigationData,
    backgroundDispatchQueue: TrikotDispatchQueue,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    statsTableFactory: StatsTableFactory,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase
) : StandingsViewModelController() {

    /**
     * Built eagerly as the instance initializes, so resolveConfigurations runs exactly once for
     * each controller. Passing `this` means the controller must satisfy both StatisticsListener
     * and ThemeProvider.
     */
    override val viewModel: StatisticsViewModel = StandingsViewModelImpl(
        statsUseCase = statsUseCase,
        standingsUseCase = standingsUseCase,
        statisticsTableResolvedConfigurations = statisticsTableConfigurationUseCase.resolveConfigurations(
            navigationData.statisticsTableConfigurations
        ),
        backgroundDispatchQueue = backgroundDispatchQueue,
        i18N = i18N,
        errorUseCase = errorUseCase,
        analyticsUseCase = analyticsUseCase,
        statsTableFactory = statsTableFactory,
        emptyViewModelFactory = emptyViewModelFactory,
        statisticsListener = this,
        navigationData = navigationData,
        themeProvider = this
    )
}
