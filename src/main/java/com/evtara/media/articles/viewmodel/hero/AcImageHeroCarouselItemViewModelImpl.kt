/*
 * Turns an image hero item from article data into a carousel item by wrapping it as an image
 * embed, then hands preview and gallery behaviour to a previewable image view model that shares
 * this item's gallery state, i18n and coroutine scope.
 */
package com.evtara.media.articles.viewmodel.hero

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcImageGalleryState
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.CoroutineScope

@Instrumented
public class AcImageHeroCarouselItemViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    imageHeroItem: ArticleViewData.HeroItem.Image,
    imageGalleryState: AcImageGalleryState,
) : VMDViewModelImpl(coroutineScope),
    AcHeroCarouselItemViewModel.Image {
    /**
     * The random UUID suffix keeps identifiers distinct per instance, even when two items show the
     * same source image URL.
     */
    @OptIn(ExperimentalUuidApi::class)
    override val identifier: String = "${imageHeroItem.resizableImage.sourceImageUrl}-${Uuid.random()}"

    /**
     * A missing description is passed as an empty string, and the final argument tags the image
     * with this item's identifier.
     */
    override val image: AcPreviewableImageViewModel = AcPreviewableImageViewModelImpl(
        ArticleViewData.BodyContent.ImageEmbed(
            imageHeroItem.id,
            imageHeroItem.resizableImage,
            imageHeroItem.description ?: "",
        ),
        imageGalleryState,
        i18N,
        coroutineScope,
        "imageHeroCarousel:$identifier",
    )
}
