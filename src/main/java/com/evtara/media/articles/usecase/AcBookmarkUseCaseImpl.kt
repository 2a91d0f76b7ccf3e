/*
 * Implements bookmarking by passing status changes and reads to a bookmark status repository. It
 * reports additions and removals to the analytics receiver injected under the ANALYTICS_RECEIVER
 * name. Each change writes the repository before notifying analytics, and Koin's Factory
 * annotation gives every injection a new instance.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Named

@Factory
internal class AcBookmarkUseCaseImpl(
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
    @Named("ANALYTICS_RECEIVER")
    private val analyticsReceiver: AcAnalyticsReceiver,
) : AcBookmarkUseCase {
    override fun bookmarkArticle(articleId: String, title: String) {
        bookmarkStatusRepository.markArticleAsBookmarked(articleId)
        analyticsReceiver.onFavoriteArticleAdded(articleId, title)
    }

    override fun unbookmarkArticle(articleId: String, title: String?) {
        bookmarkStatusRepository.unmarkArticleAsBookmarked(articleId)
        // Removal is reported only when a title is given; a null title still unbookmarks but sends
        // no analytics event.
        title?.let { analyticsReceiver.onFavoriteArticleRemoved(articleId, it) }
    }

    override fun isBookmarked(articleId: String): Boolean =
        bookmarkStatusRepository.isArticleBookmarked(articleId)

    override fun isBookmarkedFlow(articleId: String): Flow<Boolean> =
        bookmarkStatusRepository.isArticleBookmarkedFlow(articleId)
}
