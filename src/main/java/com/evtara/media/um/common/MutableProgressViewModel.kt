/*
 * Progress view model whose hidden stream is mapped from a progress behavior subject that starts
 * at 0, so the indicator starts out hidden.
 */
package com.evtara.media.um.common

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

public class MutableProgressViewModel: MutableViewModel(), UmProgressViewModel {
    override var hidden: Publisher<Boolean>
    override var progress: MutablePublisher<Int>

    init {
        progress = Publishers.behaviorSubject(0)
        hidden = progress.map {
            isProgressHidden(it)
        }
    }

    override fun setProgressValue(value: Int) {
        progress.value = value
    }

    /**
     * Shown only for 1 through 99: 0 and 100 hide it, and so do negatives and values above 100.
     */
    private fun isProgressHidden(value: Int): Boolean = value !in 1..<100
}
