/*
 * Throwable reporting that the article with the given id is no longer available, optionally
 * holding an underlying exception.
 */
package com.evtara.media.articles.exceptions

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AcArticleNoLongerAvailableException(val id: String, val exception: Throwable? = null) : Throwable("Bookmark no longer available")
