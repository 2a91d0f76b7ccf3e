package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [VMDImageViewModel] from which the image size can be updated.
 */
@Instrumented
interface AcResizableImageViewModel : VMDImageViewModel, VMDIdentifiableContent {
    /**
     * Takes the same nullable width and height as AcResizableImage.imageUrl.
     */
    fun updateSize(
        width: Int?,
        height: Int?
    )
}
