package com.evtara.media.articles.preview

import com.evtara.media.articles.arcxp.viewdata.AcNonResizableImage
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import korlibs.time.DateTime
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
        // with empty lists, and publishedDate is the current local time, so it changes between runs.
        return flowOf(
            DataState.data(
                ArticleViewData(
                    articleId = articleId,
                    articleUrl = "https://www.news.example/nhl/toronto-maple-leafs-place-player-on-long-term-injured-reserve-1.2039932",
                    articleTitle = "NHL | Toronto Maple Leafs",
                    heroItems = listOf(
                        ArticleViewData.HeroItem.Image(
                            id = articleId,
                            resizableImage = AcNonResizableImage("https://images.example/ImageProvider/AssetImage?seoId=166-nhl-mapleleafs"),
                            description = "http://images.example/ImageProvider/AssetImage?seoid=nhl-mapleleafs-alt",
                        )
                    ),
                    publishedDate = DateTime.nowLocal(),
                    bodyContent = flowOf(emptyList()),
                    keywords = emptyList(),
                )
            )
        )
    }
}
