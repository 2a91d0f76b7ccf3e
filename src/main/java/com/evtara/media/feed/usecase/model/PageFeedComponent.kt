/*
 * Models the components of a feed page as a closed set of variants, so consuming code can branch
 * over them exhaustively with a when expression. Each variant pairs its feed items with its own
 * layout and settings types. Chain nests other components and describes how they split into
 * columns, which may also be regrouped into rows by column index.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.usecase.FeedCollectionItem

sealed interface PageFeedComponent {
    data class HtmlBlock(val html: String) : PageFeedComponent
    data class Ad(val ad: com.evtara.media.feed.usecase.model.FeedAd) : PageFeedComponent

    /**
     * Separate settings for extra-large, large and medium stories let one cluster show its items
     * at different sizes; the widget and heading are optional.
     */
    data class Cluster(
        val layout: ClusterLayout,
        val xLargeStorySettings: StorySettings,
        val largeStorySettings: StorySettings,
        val mediumStorySettings: StorySettings,
        val items: List<FeedCollectionItem>,
        val widget: ClusterWidget?,
        val heading: HeadingData.SimpleHeading?
    ) : PageFeedComponent

    data class MediumPromo(
        val layout: MediumPromoLayout,
        val mediumStorySettings: StorySettings,
        val item: FeedCollectionItem,
        val overrideImage: com.evtara.media.feed.model.FeedResizableImage?
    ) : PageFeedComponent

    data class LargePromo(
        val layout: LargePromoLayout,
        val largeStorySettings: StorySettings,
        val item: FeedCollectionItem,
        val overrideImage: com.evtara.media.feed.model.FeedResizableImage?
    ) : PageFeedComponent

    /**
     * footerLink defaults to null, so callers may leave it out; StandardList has a disclaimer
     * instead, with no default.
     */
    data class SimpleList(
        val id: String,
        val contentType: String,
        val items: List<FeedCollectionItem>,
        val heading: HeadingData.ListHeading?,
        val layout: SimpleListLayout,
        val settings: SimpleListSettings,
        val footerLink: LinkData? = null
    ) : PageFeedComponent

    data class StandardList(
        val id: String,
        val contentType: String,
        val items: List<FeedCollectionItem>,
        val heading: HeadingData.ListHeading?,
        val layout: StandardListLayout,
        val settings: StandardListSettings,
        val disclaimer: DisclaimerData?
    ) : PageFeedComponent

    /**
     * Unlike Cluster, this also takes settings for small stories.
     */
    data class TopTableList(
        val items: List<FeedCollectionItem>,
        val xLargeStorySettings: StorySettings,
        val largeStorySettings: StorySettings,
        val mediumStorySettings: StorySettings,
        val smallStorySettings: StorySettings,
        val layout: TopTableListLayout
    ) : PageFeedComponent

    /**
     * The item is typed to the Video subtype, so only video items fit this block.
     */
    data class VideoBlock(
        val item: FeedCollectionItem.Video,
        val settings: StorySettings
    ) : PageFeedComponent

    data class Chain(
        val components: List<PageFeedComponent>,
        val heading: HeadingData?,
        val columns: List<Column>,
        val columnsBreakup: ColumnsBreakup? = null,
        val disclaimer: DisclaimerData?
    ) : PageFeedComponent {
        /**
         * Each column has a Float ratio and an optional item count, where null means no count was
         * given.
         */
        data class Column(
            val ratio: Float,
            val itemCount: Int?
        )
        data class ColumnsBreakup(
            val rows: List<Row>
        ) {
            /**
             * Rows refer to columns by position in the enclosing Chain's columns list, so
             * reordering that list changes which columns each row groups.
             */
            data class Row(
                val columnIndices: List<Int>
            )
        }
    }
}
