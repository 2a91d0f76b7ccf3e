/*
 * Declares a view model that publishes an integer progress and accepts new values through a
 * setter.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface ProgressViewModel : ViewModel {
    val progress: Publisher<Int>
    fun setProgressValue(value: Int)
}
