/*
 * Wraps one image embed as a preview that can open a fullscreen gallery holding just that image.
 * The preview and the one-item gallery share imageGalleryState, so the fullscreen flag set by the
 * action block is visible to that gallery. In this lambda, image is the constructor's embed, not
 * the image property.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AcPreviewableImageViewModelImpl(
    image: ArticleViewData.BodyContent.ImageEmbed,
    imageGalleryState: AcImageGalleryState,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    identifier: String
) : VMDViewModelImpl(coroutineScope), AcPreviewableImageViewModel {
    override val image = AcResizableImageViewModelImpl(
        image.resizableImage,
        AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        image.description,
        coroutineScope,
        identifier
    )

    /**
     * An empty source URL leaves the fullscreen flag unchanged, so a tap on an image without a
     * source does nothing.
     */
    override val actionBlock: () -> Unit = {
        if (image.resizableImage.sourceImageUrl.isNotEmpty()) {
            imageGalleryState.setFullscreen(true)
        }
    }

    override val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel = AcFullscreenGalleryImageViewModelImpl(
        listOf(image),
        coroutineScope,
        imageGalleryState,
        i18N,
    )
}
