package com.evtara.media.articles.preview

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import korlibs.time.DateTime
import korlibs.time.nowLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AcArticleUseCasePreview : AcArticleUseCase {
    override fun getArticleData(
        articleId: String,
        relatedArticles: List<AcRelatedArticle>,
        advertisementPathOverride: String?,
        bodyContentWidth: Flow<Float>,
        forceRefresh: Boolean,
        brandOverride: AcBrand?,
    ): Flow<DataState<ArticleViewData, Throwable>> {
        // Emits one data state and completes. Only articleId is reflected. Related articles, ad
        // path, body width, forceRefresh and brand are ignored. Other fields are fixed sample text
        // with empty lists, and promoDate is the current local time, so it changes between runs.
        return flowOf(
            DataState.data(
                ArticleViewData(
                    id = articleId,
                    href = "https://www.news.example/nhl/toronto-maple-leafs-place-player-on-long-term-injured-reserve-1.2039932",
                    title = "NHL | Toronto Maple Leafs",
                    imageUrl = "https://images.example/ImageProvider/AssetImage?seoId=166-nhl-mapleleafs",
                    imageAltText = "http://images.example/ImageProvider/AssetImage?seoid=nhl-mapleleafs-alt",
                    promoText = "Maple leafs lose Stanley cup finals cup to Canadiens in 4",
                    promoDate = DateTime.nowLocal(),
                    items = emptyList(),
                    tags = emptyList(),
                    metatypes = flowOf(emptyList()),
                    channelSlugs = emptyList(),
                )
            )
        )
    }
}
