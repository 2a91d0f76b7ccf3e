package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A table drawn column by column: one title a column, and rows whose items hold one cell a column.
 */
interface SportsTableViewModel : VMDViewModel, VMDIdentifiableContent {
    val columnTitles: VMDListViewModel<SportsIdentifiableTextViewModel>
    val tableRows: VMDListViewModel<SportsTableRowViewModel>
}
