package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The grid cell that opens the channel drawer to add a video.
 */
interface MultiplexAddGridItemViewModel : VMDViewModel, MultiplexGridItemContent {
    val button: VMDButtonViewModel<VMDTextImagePairContent>
}
