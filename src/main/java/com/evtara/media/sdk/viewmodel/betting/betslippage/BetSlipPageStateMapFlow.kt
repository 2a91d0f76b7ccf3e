/*
 * Wraps the bet slip content flow so that its collectors receive page state view models instead of
 * raw data states. It keeps no state and no buffer. Each call to collect starts a separate
 * collection of the source and feeds it through a fresh BetSlipPageStateMapCollector.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPagePendingContentViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds exactly the dependencies that each BetSlipPageStateMapCollector needs, forwarding them
 * unchanged.
 */
@Instrumented
internal class BetSlipPageStateMapFlow(
    private val source: Flow<DataState<BetSlipPageContentViewData, Throwable>>,
    private val scope: CoroutineScope,
    private val listener: BetSlipPageListener,
    private val factory: VMDViewModelFactory,
    private val stateFlow: StateFlow<AnalyticsContext?>,
    private val viewModel: BetSlipPageViewModelImpl,
) : Flow<VMDStateViewModelImpl<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>> {

    override suspend fun collect(
        collector: FlowCollector<VMDStateViewModelImpl<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>>,
    ) {
        // Suspends until the source completes or the collecting coroutine is cancelled; a new
        // mapping collector per call keeps downstream collectors from sharing one.
        source.collect(
            BetSlipPageStateMapCollector(
                downstream = collector,
                scope = scope,
                listener = listener,
                factory = factory,
                stateFlow = stateFlow,
                viewModel = viewModel,
            ),
        )
    }
}
