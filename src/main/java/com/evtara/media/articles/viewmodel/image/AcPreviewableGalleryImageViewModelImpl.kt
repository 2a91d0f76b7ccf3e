/*
 * Turns a list of image embeds into a previewable gallery that shares one AcImageGalleryState with
 * its fullscreen gallery. Each entry's action sets the fullscreen flag, and the selected-index
 * callback records the index the fullscreen gallery starts from.
 */
package com.evtara.media.articles.viewmodel.image

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AcPreviewableGalleryImageViewModelImpl(
    images: List<ArticleViewData.BodyContent.ImageEmbed>,
    imageGalleryState: AcImageGalleryState,
    displayDescription: Boolean,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    identifier: String
) : VMDViewModelImpl(coroutineScope), AcPreviewableGalleryImageViewModel {
    /**
     * map keeps the input order, so entry i matches embed i given to the fullscreen gallery;
     * unlike the single-image preview, no source URL check is made before going fullscreen.
     */
    override val images: List<AcGalleryImageViewModel> = images.map { image ->
        AcGalleryImageViewModelImpl(
            image.resizableImage,
            image.description,
            displayDescription,
            coroutineScope,
            identifier
        ) { imageGalleryState.setFullscreen(true) }
    }
    override val fullScreenGalleryImage: AcFullscreenGalleryImageViewModel = AcFullscreenGalleryImageViewModelImpl(
        images,
        coroutineScope,
        imageGalleryState,
        i18N,
    )
    /**
     * Only the initial selected index is set here; the fullscreen image index is left unchanged.
     */
    override val onSelectedIndexImage: (Int) -> Unit = { index -> imageGalleryState.setInitialSelectedIndex(index) }
}
