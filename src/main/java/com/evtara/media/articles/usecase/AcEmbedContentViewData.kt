/*
 * Holds embedded content text with an optional width that defaults to null.
 */
package com.evtara.media.articles.usecase

data class AcEmbedContentViewData(
    val content: String,
    val width: Int? = null,
)
