/*
 * Builds one gallery entry from a resizable image and a caption string. The image model gets the
 * article placeholder, the caption and the identifier. The caption text model is always created,
 * and displayDescription only controls whether it is shown. The action block is passed in
 * unchanged, so the creator decides what a tap does.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AcGalleryImageViewModelImpl(
    resizableImage: AcResizableImage,
    description: String,
    displayDescription: Boolean,
    coroutineScope: CoroutineScope,
    identifier: String,
    override val actionBlock: () -> Unit
) : VMDViewModelImpl(coroutineScope), AcGalleryImageViewModel {
    override val image = AcResizableImageViewModelImpl(
        resizableImage,
        AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        description,
        coroutineScope,
        identifier
    )

    override val description: VMDTextViewModel = VMDComponents.Text.withContent(description, coroutineScope = coroutineScope) {
        // With displayDescription false the caption still exists in the model but is hidden.
        hidden = !displayDescription
    }
}
