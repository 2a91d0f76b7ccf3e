/*
 * Declares the fullscreen gallery contract: per-image view models, a close button, a description
 * text, a starting index and callbacks for closing and selecting images.
 */
package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcFullscreenGalleryImageViewModel : VMDViewModel {
    val fullScreenImages: List<AcFullscreenImageViewModel>
    val close: VMDButtonViewModel<VMDImageContent>
    val onClose: () -> Unit
    /**
     * The gallery implementation stores this index as the current fullscreen image index.
     */
    val onSelectedIndexImage: (Int) -> Unit
    val description: VMDTextViewModel
    val initialSelectedIndex: Int
}
