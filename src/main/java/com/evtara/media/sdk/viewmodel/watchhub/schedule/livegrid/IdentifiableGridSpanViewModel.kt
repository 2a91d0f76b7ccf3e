package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Combines an identifier with a slot count, so each grid item can be keyed and sized.
 */
interface IdentifiableGridSpanViewModel : VMDViewModel, VMDIdentifiableContent {
    /**
     * How many slots in the grid layout the content should occupy.
     */
    val span: Int
}
