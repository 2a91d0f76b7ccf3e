package com.evtara.media.articles.model

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * An article listed beside the one being read, as the article pager receives it.
 */
@Serializable
data class AcRelatedArticle(
    val id: String,
    val resizableImageUrl: String?,
    val headline: String?,
    val summary: String?,
    val formattedDate: Instant?,
    val sectionName: String?,
    val type: String?,
)
