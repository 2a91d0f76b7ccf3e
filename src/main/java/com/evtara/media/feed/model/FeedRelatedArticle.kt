/*
 * Holds a related article; only the id is required, and every other field defaults to null, so it
 * can be built from partial data.
 */
package com.evtara.media.feed.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant

@Instrumented
data class FeedRelatedArticle(
    val id: String,
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val displayDate: Instant? = null,
    val section: String? = null,
)
