package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ImageViewModel
import org.reactivestreams.Publisher

/**
 * An image that can display lottie animation.
 */
public interface LottieImageViewModel : ImageViewModel {
    /**
     * Name of the lottie animation
     */
    public val name: Publisher<String>?
}
