/*
 * Turns the sections of free-agency tracker data into the table's content list. Each section
 * becomes one section view model, in the same order as the data. Every section gets the same
 * logo-type flow, listener and scope, so a new logo type reaches all rows through that shared
 * flow.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
import com.evtara.media.sdk.viewmodel.tracker.FreeAgencyTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableSectionViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FreeAgencyTrackerTableContentViewModelImpl(
    viewData: FreeAgencyTrackerViewData,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), TrackerTableViewModel.ContentViewModel<FreeAgencyTrackerRowViewModel> {

    /**
     * The list is built once at construction; an empty sections list gives an empty content list.
     */
    override val content: VMDListViewModel<TrackerTableSectionViewModel<FreeAgencyTrackerRowViewModel>> = VMDComponents.List.of(
        *viewData.sections.map { section ->
            FreeAgencyTrackerTableSectionViewModelImpl(section, logoType, listener, coroutineScope)
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )
}
