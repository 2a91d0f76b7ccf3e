/*
 * Builds a fullscreen gallery from a list of image embeds around a shared AcImageGalleryState. The
 * image pages, close button and callbacks write into that state, while the description text and
 * the visibility bindings are derived from its flows, so the view follows each state change.
 * Selecting an image updates the fullscreen index, which then picks the description shown.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@Instrumented
class AcFullscreenGalleryImageViewModelImpl(
    images: List<ArticleViewData.BodyContent.ImageEmbed>,
    coroutineScope: CoroutineScope,
    imageGalleryState: AcImageGalleryState,
    i18N: I18N
) : BaseAcFullscreenGalleryImageViewModelImpl(0, coroutineScope) {

    /**
     * There is one page per embed, in list order, so page positions match indexes into images; one
     * callback always hides the overlay, and the other toggles it using the value read at call
     * time.
     */
    override val fullScreenImages: List<AcFullscreenImageViewModel> = images.map { imageEmbed ->
        AcFullscreenImageViewModelImpl(
            imageEmbed.resizableImage.sourceImageUrl,
            coroutineScope,
            { imageGalleryState.setOverlayHidden(true) },
            { imageGalleryState.setOverlayHidden(!imageGalleryState.isOverlayHidden) }
        )
    }

    override val close: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(
        AcImageResource.CLOSE_ICON,
        coroutineScope,
        i18N.get(AcKWordTranslation.AC_CLOSE)
    ) {
        setAction { imageGalleryState.setFullscreen(false) }
        bindHidden(imageGalleryState.isFullscreenFlow.map { !it })
    }

    /**
     * Looks the description up by the current fullscreen index, so every emitted index must be a
     * valid position in images.
     */
    override val description: VMDTextViewModel = VMDComponents.Text.withContent(imageGalleryState.fullscreenImageIndexFlow.map { images[it].description }, coroutineScope) {
        // Hidden while the overlay is hidden or the current image has no description
        bindHidden(imageGalleryState.isOverlayHiddenFlow.combine(imageGalleryState.fullscreenImageIndexFlow) { overlayHidden, index ->
            overlayHidden || images[index].description.isEmpty()
        })
    }

    override val onSelectedIndexImage: (Int) -> Unit = { index ->
        imageGalleryState.setFullscreenImageIndex(index)
    }

    override val onClose: () -> Unit = {
        imageGalleryState.setFullscreen(false)
    }

    init {
        // Runs after all property initializers and hides the whole gallery whenever fullscreen is
        // off, just as the close button is hidden.
        bindHidden(imageGalleryState.isFullscreenFlow.map { !it })
        bindInitialSelectedIndex(imageGalleryState.initialSelectedIndexFlow)
    }
}
