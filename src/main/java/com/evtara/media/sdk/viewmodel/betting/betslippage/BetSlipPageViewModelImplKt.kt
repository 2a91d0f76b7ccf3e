/*
 * Builds the page state view models used by the bet slip page: a pending-only state and a success
 * state whose content view model depends on the kind of content view data. The page view model
 * uses the pending builder for its initial state. The state mapping collector uses both builders
 * for every incoming data state.
 */
@file:JvmName("BetSlipPageViewModelImplKt")

package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipEmptyPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPagePendingContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPagePendingContentViewModelImpl
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Every call creates a new pending content view model on the given scope; the result has neither
 * success nor error set.
 */
internal fun createPendingViewModel(coroutineScope: CoroutineScope): VMDStateViewModelImpl<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel> {
    return VMDStateViewModelImpl(
        pending = BetSlipPagePendingContentViewModelImpl(coroutineScope),
        coroutineScope = coroutineScope,
    )
}

/**
 * All arguments except the view data are passed unchanged to whichever factory method the data
 * type selects.
 */
internal fun createContentViewModel(
    betSlipPageContentViewData: BetSlipPageContentViewData,
    coroutineScope: CoroutineScope,
    listener: BetSlipPageListener,
    viewModelFactory: VMDViewModelFactory,
    analyticsContext: StateFlow<AnalyticsContext?>,
): VMDStateViewModelImpl<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel> {
    // The when has no else branch, so a new content view data subtype needs its own branch here
    // before this compiles.
    return when (betSlipPageContentViewData) {
        is BetSlipEmptyPageContentViewData -> VMDStateViewModelImpl(
            success = viewModelFactory.createBetSlipPageEmptyContentViewModel(
                coroutineScope = coroutineScope,
                listener = listener,
                viewData = betSlipPageContentViewData,
                analyticsContext = analyticsContext,
            ),
            coroutineScope = coroutineScope,
        )
        is BetSlipPageValueContentViewData -> VMDStateViewModelImpl(
            success = viewModelFactory.createBetSlipPageValueContentViewModel(
                coroutineScope = coroutineScope,
                listener = listener,
                viewData = betSlipPageContentViewData,
                analyticsContext = analyticsContext,
            ),
            coroutineScope = coroutineScope,
        )
    }
}
