/*
 * An image view model for a Lottie animation that has no name and is hidden from the start.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import org.reactivestreams.Publisher

class HiddenLottieImageViewModel : MutableImageViewModel(simpleImageFlowProvider()), LottieImageViewModel {
    override val name: Publisher<String>? = null
    /**
     * Defaults to a one-value stream of true; a view that binds before this is reassigned sees the
     * image hidden.
     */
    override var hidden: Publisher<Boolean> = just(true)
}
