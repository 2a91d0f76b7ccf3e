package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The multiplex grid: its cells in order, the main video first.
 */
interface MultiplexGridViewModel : VMDViewModel {
    val gridItems: VMDListViewModel<MultiplexGridItemContent>
}
