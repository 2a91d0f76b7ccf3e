/*
 * Implements the article repository by calling the GraphQL article API with the brand code bound
 * under the BRAND_API_CODE name.
 */
package com.evtara.media.articles.repository.impl

import com.evtara.media.articles.graphql.AcArticlesApi
import com.evtara.media.articles.graphql.fragment.ArticleFields
import com.evtara.media.articles.repository.AcArticlesRepository
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class AcArticlesRepositoryImpl(private val acArticlesApi: AcArticlesApi, @Named("BRAND_API_CODE") val brandApiCode: String) :
    AcArticlesRepository {
    
    override fun getArticle(sourceId: String): Flow<DataState<ArticleFields, Throwable>> = flow {
        // The flow is cold, so nothing runs until it is collected, and each collection makes a new
        // request and emits exactly one DataState. Request errors arrive as error states, not
        // thrown exceptions.
        emit(acArticlesApi.getArticle(brandApiCode, sourceId))
    }
}
