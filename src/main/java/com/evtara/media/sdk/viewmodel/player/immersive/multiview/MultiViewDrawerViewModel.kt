/*
 * Declares a drawer view model with a writable collapsed or expanded state, a writable dragging
 * flag and an onReady hook that starts it.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ViewModel

interface MultiViewDrawerViewModel : ViewModel {
    val displayState: MutablePublisher<DisplayState>
    val isDragging: MutablePublisher<Boolean>
    fun onReady()

    enum class DisplayState {
        COLLAPSED,
        EXPANDED,
    }
}
