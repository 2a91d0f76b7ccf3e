package com.evtara.media.articles.usecase

internal data class AcEmbedContentViewData(
    val content: String,
    val width: Int? = null,
)
