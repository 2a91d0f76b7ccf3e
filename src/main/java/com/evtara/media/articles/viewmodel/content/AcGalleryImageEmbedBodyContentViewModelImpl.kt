/*
 * Builds the gallery block for both a single image embed and a multi-image gallery embed. Both
 * public constructors funnel into one private constructor. A single image becomes a one-item list
 * with descriptions hidden, while a gallery keeps its own list and shows descriptions. The
 * identifier is derived from the images' source URLs and handed to the wrapped gallery view model,
 * so both share it.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcGalleryImageEmbedBodyContentViewModelImpl private constructor(
    images: List<ArticleViewData.BodyContent.ImageEmbed>,
    imageGalleryState: AcImageGalleryState,
    override val maxWidth: Float,
    displayDescription: Boolean,
    i18N: I18N,
    coroutineScope: CoroutineScope,
) : AcBodyContentViewModel.GalleryImageEmbed, VMDViewModelImpl(coroutineScope) {

    constructor(
        i18N: I18N,
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.ImageEmbed,
        imageGalleryState: AcImageGalleryState,
    ) : this(
        images = listOf(embedBody),
        imageGalleryState = imageGalleryState,
        maxWidth = embedBody.maxWidth,
        displayDescription = false,
        i18N = i18N,
        coroutineScope = coroutineScope
    )

    constructor(
        i18N: I18N,
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.ImageGalleryEmbed,
        imageGalleryState: AcImageGalleryState,
    ) : this(
        images = embedBody.images,
        imageGalleryState = imageGalleryState,
        maxWidth = embedBody.maxWidth,
        displayDescription = true,
        i18N = i18N,
        coroutineScope = coroutineScope
    )

    /**
     * Joins the source URLs with hyphens; for example, a.jpg and b.jpg give "a.jpg-b.jpg". Blocks
     * with the same URLs in the same order get the same identifier.
     */
    override val identifier: String = images.joinToString("-") { image ->
        image.resizableImage.sourceImageUrl
    }

    /**
     * Declared after identifier because property initialisers run in order. Placed above it, this
     * initialiser would see identifier as null.
     */
    override val gallery: AcPreviewableGalleryImageViewModel = AcPreviewableGalleryImageViewModelImpl(
        images = images,
        imageGalleryState = imageGalleryState,
        displayDescription = displayDescription,
        i18N = i18N,
        coroutineScope = coroutineScope,
        identifier = identifier
    )
}
