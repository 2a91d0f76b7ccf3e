/*
 * An image view model for a Lottie animation, with an optional name stream.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import org.reactivestreams.Publisher

/**
 * The base image view model calls the provider with the width and height it needs, and gets back a
 * stream of image flows to display.
 */
class MutableLottieImageViewModel(
    imageFlowProvider: (
        imageWidth: ImageWidth, imageHeight: ImageHeight
    ) -> Publisher<ImageFlow>,
    override val name: Publisher<String>? = null
) : MutableImageViewModel(imageFlowProvider), LottieImageViewModel
