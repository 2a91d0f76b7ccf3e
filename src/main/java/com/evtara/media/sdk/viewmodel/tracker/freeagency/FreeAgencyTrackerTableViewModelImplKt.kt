/*
 * Builds a state view model that holds only a pending view: a content table laid out from
 * FreeAgencyTrackerViewData.PENDING, with no success or error view given.
 */
package com.evtara.media.sdk.viewmodel.tracker.freeagency

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.usecase.sportstracker.freeagency.FreeAgencyTrackerViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.evtara.media.sdk.model.configuration.sports.LogoType

@Instrumented
internal fun createPendingViewModel(
    coroutineScope: CoroutineScope,
    logoType: Flow<LogoType>,
    listener: TrackerViewModelListener,
): VMDStateViewModel<TrackerTableViewModel.DataStateViewModel, TrackerTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    // Only pending is supplied here; the type arguments are inferred from the declared return type
    // instead of being written out.
    return VMDStateViewModelImpl(
        pending = FreeAgencyTrackerTableContentViewModelImpl(
            viewData = FreeAgencyTrackerViewData.PENDING,
            logoType = logoType,
            listener = listener,
            coroutineScope = coroutineScope,
        ),
        coroutineScope = coroutineScope,
    )
}
