/*
 * Describes a single-image preview: a resizable image, an action block, and a fullscreen gallery
 * for that image.
 */
package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcPreviewableImageViewModel : VMDViewModel {
    val image: AcResizableImageViewModel
    val actionBlock: () -> Unit
    val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel
}
