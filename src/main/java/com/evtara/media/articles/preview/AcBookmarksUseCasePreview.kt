/*
 * Preview bookmark use case that stores nothing. Bookmarking and unbookmarking do nothing, and
 * every article reports as bookmarked, both directly and as a one-value flow.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcBookmarkUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AcBookmarksUseCasePreview : AcBookmarkUseCase {
    override fun bookmarkArticle(
        articleId: String,
        title: String,
    ) {
    }

    override fun unbookmarkArticle(
        articleId: String,
        title: String?,
    ) {
    }

    override fun isBookmarked(articleId: String): Boolean = true

    override fun isBookmarkedFlow(articleId: String): Flow<Boolean> {
        return flowOf(true)
    }
}
