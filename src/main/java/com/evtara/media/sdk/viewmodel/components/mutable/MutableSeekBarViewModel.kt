package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.SeekBarViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import org.reactivestreams.Publisher

/**
 * A seek bar: the position and length set by its owner, and the touch state and position the user
 * pushes in while dragging (not touching and 0 until then).
 */
class MutableSeekBarViewModel : MutableViewModel(), SeekBarViewModel {
    override var maxProgress: Publisher<Int> = PropertyFactory.create(0)
    override var progress: Publisher<Int> = PropertyFactory.create(0)
    override val userIsTouching: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    override val userProgress: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
}

/**
 * Creates a seek bar view model and applies the closure to it.
 */
fun seekBar(block: MutableSeekBarViewModel.() -> Unit): MutableSeekBarViewModel = MutableSeekBarViewModel().apply(block)
