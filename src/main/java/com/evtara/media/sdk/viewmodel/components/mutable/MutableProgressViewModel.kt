/*
 * A progress view model backed by a behavior subject. Setting a value pushes it to every
 * subscriber, and visibility is derived from that same stream.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ProgressViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class MutableProgressViewModel : MutableViewModel(), ProgressViewModel {
    override var progress = Publishers.behaviorSubject(0)

    override var hidden: Publisher<Boolean> = progress.map(::isProgressHidden)
    /**
     * Writing the subject's value updates both progress and hidden at once.
     */
    override fun setProgressValue(value: Int) {
        progress.value = value
    }

    companion object {
        /**
         * Shown only while the value is strictly between 0 and 100. For example, 0 and 100 are
         * hidden, and 50 is shown.
         */
        private fun isProgressHidden(value: Int) = value !in 1..99
    }
}

/**
 * Creates a progress view model and runs the closure on it to configure it before returning it.
 */
fun loading(closure: MutableProgressViewModel.() -> Unit): MutableProgressViewModel {
    return MutableProgressViewModel().apply(closure)
}
