/*
 * Turns each emitted content width into the story's full list of body blocks. Each element is
 * converted at that width, an ad is resolved, and ads are inserted unless the story is marked
 * no-ads. The merged list is then emitted downstream.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.isNoAds
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.articles.usecase.ArticleViewData
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleBodyMapCollector(
    private val downstream: FlowCollector<List<ArticleViewData.BodyContent>>,
    private val useCase: AcArcXpArticleUseCase,
    private val elements: List<ArcxpContentElement>,
    private val response: ArcxpItemResponse,
    private val adTarget: String,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val contentWidth = value
        // The index is the element's position in elements, so an element that converts to null is
        // dropped while later ones keep their original indices.
        val content = elements.mapIndexedNotNull { index, element ->
            useCase.toBodyContent(element, contentWidth, index)
        }
        // The story's primary section, if any, is the only keyword used to resolve the ad.
        val advertisement = useCase.advertisementResolver.resolveAdvertisement(
            tags = response.story.taxonomy?.primarySection?.let {
                listOf(
                    AcCategoryResolver.Tag(
                        type = "section",
                        id = it.id(),
                        name = it.name(),
                    ),
                )
            } ?: emptyList(),
            overridePath = adTarget,
        )
        // Every width emission repeats the conversion and the ad resolution and emits a whole new
        // list, since nothing is cached between emissions.
        downstream.emit(
            with(useCase) {
                // The ads are inserted first and mergeHtmlText runs on that result, with useCase
                // in scope as the receiver.
                useCase.insertAdvertisements(
                    list = content,
                    adsDisabled = response.story.isNoAds(),
                    advertisement = advertisement,
                ).mergeHtmlText()
            },
        )
    }
}
