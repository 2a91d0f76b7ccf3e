package com.evtara.media.sdk.model.dapi

/** An article's author or expert: name, genre and the URL of their picture. */
data class NewsModelAuthor(
    val name: String,
    val genre: String? = null,
    val image: String? = null
)
