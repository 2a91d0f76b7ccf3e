/*
 * Exposes one remote image with the article placeholder for fullscreen display, and leaves
 * interaction and click handling to the two callbacks supplied by whoever creates it.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AcFullscreenImageViewModelImpl(
    imageUrl: String,
    coroutineScope: CoroutineScope,
    override val onInteract: () -> Unit,
    override val onClick: () -> Unit
) : VMDViewModelImpl(coroutineScope), AcFullscreenImageViewModel {
    /**
     * The image model is built once, at construction, from imageUrl and runs in the same coroutine
     * scope as this view model.
     */
    override val image: VMDImageViewModel = VMDComponents.Image.remote(imageUrl, AcImageResource.ARTICLE_IMAGE_PLACEHOLDER, coroutineScope)
}
