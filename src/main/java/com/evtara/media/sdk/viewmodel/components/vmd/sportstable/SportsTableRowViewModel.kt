package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * One row: its cells (a text, an image or a button each), in column order; a selected row is drawn
 * in bold.
 */
interface SportsTableRowViewModel : VMDViewModel, VMDIdentifiableContent {
    val items: VMDListViewModel<SportsIdentifiableContent>
    val selected: Boolean
}
