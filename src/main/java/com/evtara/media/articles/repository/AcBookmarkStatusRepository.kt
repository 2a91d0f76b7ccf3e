/*
 * Declares how bookmark state for articles, identified by string ids, is tracked: callers mark or
 * unmark an id, check one id directly, or observe ids and per-id booleans through flows.
 */
package com.evtara.media.articles.repository

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcBookmarkStatusRepository {
    val bookmarkAddedFlow: Flow<String>
    val bookmarkRemovedFlow: Flow<String>
    val bookmarkedArticlesFlow: Flow<List<String>>
    val optimisticSuccessBookmarkedArticlesFlow: Flow<List<String>>

    fun markArticleAsBookmarked(articleId: String)
    fun unmarkArticleAsBookmarked(articleId: String)
    fun isArticleBookmarked(articleId: String): Boolean
    fun isArticleBookmarkedFlow(articleId: String): Flow<Boolean>
    fun areArticlesBookmarkedFlow(articleIds: List<String>): Flow<List<Boolean>>
}
