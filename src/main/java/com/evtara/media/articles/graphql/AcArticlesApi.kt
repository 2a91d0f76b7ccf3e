/*
 * Fetches one article over GraphQL through the Apollo client and wraps the outcome in a DataState,
 * turning a failed request or a failed fragment mapping into an error state.
 */
package com.evtara.media.articles.graphql

import com.evtara.media.articles.graphql.fragment.ArticleFields
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single

@Single
class AcArticlesApi(private val acApolloClientProvider: AcApolloClientProvider) {
    suspend fun getArticle(brand: String, sourceId: String): DataState<ArticleFields, Throwable> {
        val response = try {
            acApolloClientProvider.getApolloClient().query(GetArticleQuery(brand, sourceId)).execute()
        } catch (exception: Throwable) {
            // Returning early here means the mapping below only runs on a received response.
            return DataState.error(exception)
        }
        return try {
            // A missing data or getArticle field gives null here instead of an error.
            val article = response.data?.getArticle?.let { GetArticleQuery.Data.GetArticle.articleFields(it) }
            DataState.data(article)
        } catch (exception: Throwable) {
            DataState.error(exception)
        }
    }
}
