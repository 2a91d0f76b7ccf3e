/*
 * Implements ArcXpDataBookmarkService as a Koin singleton by passing each isArticleBookmarked
 * lookup straight to AcBookmarkStatusRepository, with no caching or transformation of its own.
 */
package com.evtara.media.articles.arcxp.service

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class ArcXpDataBookmarkServiceImpl(
    private val acBookmarkStatusRepository: AcBookmarkStatusRepository,
) : ArcXpDataBookmarkService {
    override fun isArticleBookmarked(articleId: String): Boolean {
        return acBookmarkStatusRepository.isArticleBookmarked(articleId)
    }
}
