/*
 * Defines one query that reports whether the article with a given id is bookmarked.
 */
package com.evtara.media.arcxp.data.bootstrap

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcXpDataBookmarkService {
    fun isArticleBookmarked(articleId: String): Boolean
}
