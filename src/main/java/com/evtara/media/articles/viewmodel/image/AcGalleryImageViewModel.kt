/*
 * Describes one gallery entry as a resizable image, a caption text model and an action block to
 * run for it.
 */
package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcGalleryImageViewModel : VMDViewModel {
    val image: AcResizableImageViewModel
    val description: VMDTextViewModel
    val actionBlock: () -> Unit
}
