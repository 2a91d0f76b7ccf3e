/*
 * Contract to bookmark or unbookmark articles by id and to read bookmark status once or as a flow.
 */
package com.evtara.media.articles.usecase

import kotlinx.coroutines.flow.Flow

interface AcBookmarkUseCase {
    fun bookmarkArticle(articleId: String, title: String)

    fun unbookmarkArticle(articleId: String, title: String?)

    fun isBookmarked(articleId: String): Boolean

    fun isBookmarkedFlow(articleId: String): Flow<Boolean>
}
