/*
 * Turns each loading state of the bet slip content into a page state view model and passes it on
 * to a downstream collector. Data always becomes a content state. Pending with a previous value
 * also becomes a content state, so the last content stays on screen while reloading. Pending
 * without a value becomes the pending placeholder. An error becomes a generic error view model
 * whose retry button reloads the content of the given page view model.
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Each collected state is mapped on its own; the only fields are the dependencies handed to the
 * view model factories.
 */
@Instrumented
internal class BetSlipPageStateMapCollector(
    private val downstream: FlowCollector<VMDStateViewModelImpl<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>>,
    private val scope: CoroutineScope,
    private val listener: BetSlipPageListener,
    private val factory: VMDViewModelFactory,
    private val stateFlow: StateFlow<AnalyticsContext?>,
    private val viewModel: BetSlipPageViewModelImpl,
) : FlowCollector<DataState<BetSlipPageContentViewData, Throwable>> {

    override suspend fun emit(value: DataState<BetSlipPageContentViewData, Throwable>) {
        val vm: VMDStateViewModelImpl<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel> = when (value) {
            is DataState.Data -> createContentViewModel(value.value, scope, listener, factory, stateFlow)
            is DataState.Pending -> value.value?.let {
                createContentViewModel(it, scope, listener, factory, stateFlow)
            } ?: createPendingViewModel(scope)
            is DataState.Error -> VMDStateViewModelImpl(
                error = factory.createDefaultGenericErrorViewModel(
                    coroutineScope = scope,
                    retryButtonAction = BetSlipPageViewModelImpl.ErrorRetryAction(viewModel),
                ),
                coroutineScope = scope,
            )
        }
        // A new view model instance is emitted for every incoming state, even when the data equals
        // the previous one.
        downstream.emit(vm)
    }
}
