package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * One entry view model per bet, in the order of the view data; the footer and the warning are
 * built through the factory on this scope.
 */
@Instrumented
class BetSlipPageValueContentViewModelImpl(
    viewData: BetSlipPageValueContentViewData,
    analyticsContext: StateFlow<AnalyticsContext?>,
    listener: BetSlipPageListener,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), BetSlipPageValueContentViewModel {

    override val betEntries: VMDListViewModel<BetSlipPageBetEntryViewModel> = VMDComponents.List.of(
        *viewData.betEntries.map { viewModelFactory.createBetSlipPageBetEntryViewModel(coroutineScope, it) }.toTypedArray(),
        coroutineScope = coroutineScope,
    )

    override val betEntriesAccessibility: AccessibilityViewData = viewData.betEntriesAccessibility

    override val footer: BetSlipPageValueFooterViewModel =
        viewModelFactory.createBetSlipPageValueFooterViewModel(coroutineScope, listener, viewData, analyticsContext)

    override val betRemovedWarning: BetSlipRemovedWarningViewModel =
        viewModelFactory.createBetSlipRemovedWarning(coroutineScope, viewData.removedWarning)
}
