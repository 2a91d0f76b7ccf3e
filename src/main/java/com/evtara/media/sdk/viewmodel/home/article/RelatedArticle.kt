package com.evtara.media.sdk.viewmodel.home.article

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant

/**
 * Represents an article shown as a related article.
 */
@Instrumented
open class RelatedArticle(
    val id: String,
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val displayDate: Instant? = null,
    val section: String? = null,
    val type: String? = null,
)
