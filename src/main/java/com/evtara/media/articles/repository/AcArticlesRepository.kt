/*
 * Declares loading one article by source id as a flow of DataState values that hold either the
 * article fields or a Throwable.
 */
package com.evtara.media.articles.repository

import com.evtara.media.articles.graphql.fragment.ArticleFields
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface AcArticlesRepository {
    fun getArticle(sourceId: String): Flow<DataState<ArticleFields, Throwable>>
}
