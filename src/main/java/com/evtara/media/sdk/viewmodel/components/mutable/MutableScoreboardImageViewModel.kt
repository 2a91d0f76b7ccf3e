/*
 * Extends the library image view model with an isAlwaysHidden flag that starts false. The function
 * mapping width and height to an image-flow publisher is passed unchanged to the parent.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ScoreboardImageViewModel
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableScoreboardImageViewModel(imageFlowProvider: (ImageWidth, ImageHeight) -> Publisher<ImageFlow>): MutableImageViewModel(imageFlowProvider), ScoreboardImageViewModel {
    /**
     * A plain var, so a caller can set it after construction.
     */
    override var isAlwaysHidden = false
}
