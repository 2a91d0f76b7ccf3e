/*
 * Exposes a logo image plus two mutable publishers of sequence state, which any holder can both
 * observe and push new states into.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TimeSlicePlayerLogoViewModel : ViewModel {
    val image: ImageViewModel
    val imageSequenceState: MutablePublisher<ViewSequenceState>
    val sequenceState: MutablePublisher<ViewSequenceState>
}
