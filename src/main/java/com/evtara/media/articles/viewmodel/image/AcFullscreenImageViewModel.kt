/*
 * Declares one fullscreen gallery page: an image component plus two callbacks, which the gallery
 * wires to overlay hiding and toggling.
 */
package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcFullscreenImageViewModel : VMDViewModel {
    val image: VMDImageViewModel
    val onClick: () -> Unit
    val onInteract: () -> Unit
}
