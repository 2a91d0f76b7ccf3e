/*
 * Bookmark service registered as a Koin singleton that reports every article id as not bookmarked.
 */
package com.evtara.media.arcxp.data.bootstrap

import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class NoOpArcXpDataBookmarkServiceImpl : ArcXpDataBookmarkService {
    override fun isArticleBookmarked(articleId: String): Boolean {
        return false
    }
}
