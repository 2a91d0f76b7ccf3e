/*
 * Describes the tracker table's empty state as an image plus a message text;
 * TrackerTableViewModel.EmptyViewModel builds on it.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface TrackerTableEmptyViewModel : VMDViewModel {
    val image: VMDImageViewModel
    val emptyMessage: VMDTextViewModel
}
