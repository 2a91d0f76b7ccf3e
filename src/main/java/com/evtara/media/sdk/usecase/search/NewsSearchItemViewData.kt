/*
 * Models a news search result as either an article or a video; each one exposes an identifier made
 * by prefixing its id with its kind.
 */
package com.evtara.media.sdk.usecase.search

import com.evtara.media.sdk.resource.ZenvaZoImageResources

sealed interface NewsSearchItemViewData {
    val identifier: String

    companion object

    data class Article(
        val id: String,
        val title: String,
        val imageUrl: String?,
        val pubDate: String
    ) : NewsSearchItemViewData  {

        /**
         * The prefix keeps an article and a video with the same id apart: id 42 gives article42
         * here and video42 for a video.
         */
        override val identifier: String
            get() = "article$id"
    }

    data class Video(
        val id: String,
        val title: String,
        val imageUrl: String?,
        val pubDate: String,
        val playButtonImage: ZenvaZoImageResources,
    ) : NewsSearchItemViewData  {

        override val identifier: String
            get() = "video$id"
    }
}
