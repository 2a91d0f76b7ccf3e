/*
 * Models the items a feed collection can show as a closed set of four kinds: video, feed link,
 * gallery and article. All four share an id, a title and optional subtitle, description, date,
 * section and status, so shared UI can read those fields through the interface. Because the
 * interface is sealed, a `when` over an item can cover every kind without an else branch. Video
 * alone derives its id and its player `VideoId`, while the other kinds take their id as given.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.embed.feedlink.ArcxpFeedLink
import com.evtara.media.feed.model.FeedResizableImage
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.player.model.VideoId
import kotlin.time.Instant

sealed interface FeedCollectionItem {
    /**
     * Id and title are the only shared fields that can never be null.
     */
    val id: String
    val title: String
    val subtitle: String?
    val description: String?
    val displayDate: Instant?
    val sectionName: String?
    val status: FeedCollectionItemStatus?

    data class Video(
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val videoCenterId: String?,
        val axisId: Int,
        val sectionId: String?,
        val thumbnailImage: FeedResizableImage?,
        val durationInMilliseconds: Int?,
        val tags: List<Map<String, String>> = listOf(),
        val shareUrl: String?,
        val isLive: Boolean,
        val isLocked: Boolean,
        val isLoggedIn: Boolean,
        val entitlements: List<String>
    ) : FeedCollectionItem {
        // Video center id when present, otherwise the Axis id.
        override val id: String = videoCenterId ?: axisId.toString()
        // Uses the same precedence as `id`, so the two always point at the same source. For
        // example, with `videoCenterId` null and `axisId` 42, `id` is "42" and this is
        // `VideoId.Axis(AxisContentId(42))`.
        val videoId: VideoId = videoCenterId?.let { VideoId.ArcxpVideoCenter(it) }
            ?: VideoId.Axis(AxisContentId(axisId))
    }

    /**
     * Unlike `Article`, this kind requires a non-null `url` and a `linkType`.
     */
    data class FeedLink(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val image: FeedResizableImage?,
        val authors: List<String>,
        val url: String,
        val linkType: ArcxpFeedLink.LinkType
    ) : FeedCollectionItem

    /**
     * The `images` list has no size rule here, so it may be empty.
     */
    data class Gallery(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val images: List<Image>
    ) : FeedCollectionItem {
        /**
         * Each image carries its own id, separate from the gallery's id. Its content is required,
         * while caption and credits may be null.
         */
        data class Image(
            val id: String,
            val content: FeedResizableImage,
            val caption: String?,
            val credits: String?
        )
    }

    data class Article(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val description: String?,
        override val displayDate: Instant?,
        override val sectionName: String?,
        override val status: FeedCollectionItemStatus?,
        val image: FeedResizableImage?,
        val authors: List<String>
    ) : FeedCollectionItem
}
