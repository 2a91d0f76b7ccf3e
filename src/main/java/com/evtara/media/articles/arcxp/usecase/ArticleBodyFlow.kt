/*
 * For each float the source emits, rebuilds the article body and emits exactly one list. It
 * converts content elements through the use case, dropping nulls, and resolves an advertisement
 * from the story's primary section and ad context. It then inserts ads, passing the story's no-ads
 * flag, and merges adjacent HTML text.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.isNoAds
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.articles.usecase.ArticleViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted value to the article body content, with advertisements injected and adjacent HTML text merged. */
internal class ArticleBodyFlow(
  private val source: Flow<Float>,
  private val useCase: AcArcXpArticleUseCase,
  private val contentElements: List<ArcxpContentElement>,
  private val itemResponse: ArcxpItemResponse,
  private val adContext: String,
) : Flow<List<ArticleViewData.BodyContent>> {
  override suspend fun collect(collector: FlowCollector<List<ArticleViewData.BodyContent>>) {
    source.collect { floatValue ->
      val base =
        contentElements.mapIndexedNotNull { index, element ->
          useCase.toBodyContent(element, floatValue, index)
        }
      val noAds = itemResponse.story.isNoAds()
      val advertisementResolver = useCase.advertisementResolver
      // Holds at most one section tag, and is empty when the story has no taxonomy or primary
      // section.
      val adSiteSections =
        itemResponse.story.taxonomy?.primarySection?.let { section ->
          listOf(AcCategoryResolver.Tag("section", section.id(), section.name()))
        } ?: emptyList()
      val resolvedAd = advertisementResolver.resolveAdvertisement(adSiteSections, adContext)
      val withAds = useCase.insertAdvertisements(base, noAds, resolvedAd)
      // The with block brings the use case into scope so its member extension mergeHtmlText can be
      // called on the list.
      val collapsed = with(useCase) { withAds.mergeHtmlText() }
      // Emitting inside the source's collect means the next source value waits until the collector
      // has handled this list.
      collector.emit(collapsed)
    }
  }
}
