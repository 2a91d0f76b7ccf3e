/*
 * Builds a state view model whose only content is a pending placeholder table, laid out from
 * DraftTrackerViewData.PENDING with the given logo type flow, listener and scope. It builds the
 * same state as the private companion helper in DraftTrackerTableViewModelImpl.
 */
package com.evtara.media.sdk.viewmodel.tracker.draft

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * This function creates the pending state
 */
internal fun createPendingState(coroutineScope: CoroutineScope, logoType: Flow<LogoType>, listener: TrackerViewModelListener): VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    // The three type parameters are inferred from the declared return type, so no success or error
    // content is supplied here.
    return VMDStateViewModelImpl(
        pending = DraftTrackerTableContentViewModelImpl(
            DraftTrackerViewData.PENDING,
            logoType,
            listener,
            coroutineScope
        ),
        coroutineScope = coroutineScope
    )
}
