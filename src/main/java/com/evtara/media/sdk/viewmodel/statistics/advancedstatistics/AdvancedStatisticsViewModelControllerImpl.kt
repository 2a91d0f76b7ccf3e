package com.evtara.media.sdk.viewmodel.statistics.advancedstatistics

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Implementation of the advanced statistics view model controller
 *
 * @param advancedStatisticsNavigationData data that contains the information needed to open an Advanced Statistics View
 * @param viewModelFactory view model factory to create the advanced statistics view model
 * @param statisticsTableConfigurationUseCase use case to resolve the statistics table configurations
 */
@Instrumented
class AdvancedStatisticsViewModelControllerImpl(
    advancedStatisticsNavigationData: AdvancedStatisticsNavigationData,
    viewModelFactory: ViewModelFactory,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase
) : AdvancedStatisticsViewModelController() {

    /**
     * Built while this controller is still being constructed: the factory receives `this` twice
     * before viewModel is assigned, so it must not read viewModel during creation. Table
     * configurations are resolved once here and are not refreshed afterwards.
     */
    override val viewModel: StatisticsViewModel = viewModelFactory.createAdvancedStatisticsViewModel(
        advancedStatisticsNavigationData,
        this,
        statisticsTableConfigurationUseCase.resolveConfigurations(advancedStatisticsNavigationData.advancedStatisticsTableConfiguration.tables),
        this
    )
}
