/*
 * Declares a seek bar whose maximum and current progress are read-only streams. Touch state and
 * user-chosen progress are mutable publishers that values can be pushed into.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface SeekBarViewModel : ViewModel {
    val maxProgress: Publisher<Int>
    val progress: Publisher<Int>

    val userIsTouching: MutablePublisher<Boolean>
    val userProgress: MutablePublisher<Int>
}
