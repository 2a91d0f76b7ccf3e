/*
 * Builds the statistics screen's view model from injected use cases and the navigation data, then
 * exposes it and relays the ready signal to it. The view model is created once, when the
 * controller is constructed, with table configurations resolved from the navigation data and with
 * the base class's cancellableManager. The controller passes itself to the view model twice. When
 * onReady runs, the base class handles it first and the view model second.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.StatsFiltersUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StatisticsViewModelControllerImpl(
    statsUseCase: StatsUseCase,
    statsFiltersUseCase: StatsFiltersUseCase,
    statisticsNavigationData: StatisticsNavigationData,
    backgroundDispatchQueue: TrikotDispatchQueue,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    emptyViewModelFactory: EmptyViewModelFactory,
    statsTableFactory: StatsTableFactory,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase
) : StatisticsViewModelController() {

    /**
     * Table configurations are resolved once here, so later changes to the navigation data do not
     * reach this view model.
     */
    private val viewModelImpl = StatisticsViewModelImpl(
        statsUseCase,
        statsFiltersUseCase,
        statisticsTableConfigurationUseCase.resolveConfigurations(statisticsNavigationData.statisticsTableConfigurations),
        backgroundDispatchQueue,
        i18N,
        errorUseCase,
        analyticsUseCase,
        this,
        statsTableFactory,
        emptyViewModelFactory,
        statisticsNavigationData.sportType,
        statisticsNavigationData.leagueDataCrunchId,
        statisticsNavigationData.teamDataCrunchId,
        statisticsNavigationData.tableNavigationData,
        cancellableManager,
        this
    )

    /**
     * The property's type is inferred as StatisticsViewModelImpl, and it returns the same instance
     * the controller drives.
     */
    override val viewModel = viewModelImpl

    /**
     * super.onReady runs before the view model's onReady, so the base class's ready handling
     * always comes first.
     */
    override fun onReady() {
        super.onReady()
        viewModelImpl.onReady()
    }
}
