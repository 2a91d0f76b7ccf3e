/*
 * Builds the populated body of the trade tracker table by mapping each section of the view data,
 * in order, to a section view model and wrapping them in a list component. The logo flow, factory,
 * listener and scope are passed unchanged to every section, and each section in turn creates its
 * rows.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableSectionViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
class TradeTrackerTableContentViewModelImpl(
    viewData: TradeTrackerViewData,
    logoType: Flow<LogoType>,
    vmdViewModelFactory: VMDViewModelFactory,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope,
): VMDViewModelImpl(coroutineScope), TrackerTableViewModel.ContentViewModel<TradeTrackerRowViewModel> {
    /**
     * Built once at construction, so later changes to the view data's sections are not reflected
     * in this list.
     */
    override val content: VMDListViewModel<TrackerTableSectionViewModel<TradeTrackerRowViewModel>> = VMDComponents.List.of(
        *viewData
            .sections
            .map {
                // Every section shares this view model's coroutine scope, so the sections live
                // only as long as that scope.
                TradeTrackerTableSectionViewModelImpl(it, logoType, vmdViewModelFactory, listener, coroutineScope)
            }
            .toTypedArray(),
        coroutineScope = coroutineScope
    )
}
