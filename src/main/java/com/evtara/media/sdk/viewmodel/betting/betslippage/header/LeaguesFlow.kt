/*
 * Adapts a flow of logo types into a flow of league item lists for the header grid. Each time a
 * logo type is emitted, LeaguesFlowCollector rebuilds the whole list from the current
 * configuration and passes it on. The header view model is passed along so the collector can read
 * leaguesPerRow. The expanded flag decides whether the list is cut to one row. The listener, scope
 * and analytics context are forwarded to every created item.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Although this flow is typed LogoType?, the collector casts each value to non-null LogoType, so a
 * null emission ends in an exception.
 */
internal class LeaguesFlow(
    private val flow: Flow<LogoType?>,
    private val configurationUseCase: ConfigurationUseCase,
    private val viewModel: BetSlipPageHeaderViewModelImpl,
    private val viewModelFactory: VMDViewModelFactory,
    private val expanded: Boolean,
    private val listener: BetSlipPageListener,
    private val coroutineScope: CoroutineScope,
    private val analyticsContext: StateFlow<AnalyticsContext?>
) : Flow<List<BetSlipMoreLeagueItemViewModel>> {
    override suspend fun collect(collector: FlowCollector<List<BetSlipMoreLeagueItemViewModel>>) {
        flow.collect(
            LeaguesFlowCollector(
                collector,
                configurationUseCase,
                viewModel,
                viewModelFactory,
                expanded,
                listener,
                coroutineScope,
                analyticsContext
            )
        )
    }
}
