/*
 * Internal contract that streams an article's view data as data states. Each state holds an
 * ArticleViewData or a Throwable error, given related articles, an optional advertisement path, a
 * body-width flow, and optional refresh or brand overrides.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

internal interface AcArticleUseCase {
    fun getArticleData(articleId: String, relatedArticles: List<AcRelatedArticle>, advertisementPathOverride: String? , bodyContentWidth: Flow<Float>, forceRefresh: Boolean = false, brandOverride: AcBrand? = null): Flow<DataState<ArticleViewData, Throwable>>
}
