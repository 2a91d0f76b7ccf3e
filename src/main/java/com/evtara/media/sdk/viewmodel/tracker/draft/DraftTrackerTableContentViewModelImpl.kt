/*
 * Turns the whole draft tracker view data into the table's content view model. Each entry of
 * viewData.sections becomes one section view model, in the same order. All sections share the same
 * logo type flow, listener and coroutine scope, so a logo type change reaches every row. The list
 * is built once at construction, and new view data needs a new instance.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.viewmodel.tracker.DraftTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableSectionViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal class DraftTrackerTableContentViewModelImpl(
    viewData: DraftTrackerViewData,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope
): VMDViewModelImpl(coroutineScope), TrackerTableViewModel.ContentViewModel<DraftTrackerRowViewModel> {

    /**
     * The mapped sections are spread into the list factory's vararg. Zero sections give an empty
     * content list.
     */
    override val content: VMDListViewModel<TrackerTableSectionViewModel<DraftTrackerRowViewModel>> = VMDComponents.List.of(
        *viewData.sections.map {
            DraftTrackerTableSectionViewModelImpl(it, logoType, listener, coroutineScope)
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )
}
