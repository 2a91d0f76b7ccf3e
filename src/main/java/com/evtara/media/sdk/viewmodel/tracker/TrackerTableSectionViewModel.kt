/*
 * Defines one titled section of the tracker table, holding a list of rows that all share the row
 * type T.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface TrackerTableSectionViewModel<T : TrackerRowViewModel> : VMDViewModel, VMDIdentifiableContent {
    val title: VMDTextViewModel
    val rows: VMDListViewModel<T>

    /**
     * The section has its own loading flag, separate from the isLoading of each row.
     */
    val isLoading: Boolean
}
