/*
 * Describes a gallery preview: per-image view models, a fullscreen gallery over the same images,
 * and a selected-index callback.
 */
package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcPreviewableGalleryImageViewModel : VMDViewModel {
    val images: List<AcGalleryImageViewModel>
    val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel
    val onSelectedIndexImage: (Int) -> Unit
}
