/*
 * Describes the state of a page feed as data, empty, error or loading. The data and loading cases
 * both carry a list of PageFeedComponent, so the same components can be laid out while content is
 * pending and once it has arrived. The companion supplies one prebuilt loading feed of two article
 * clusters, and the settings extensions in PageFeedKt decide which StorySettings each of their
 * items uses.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.feed.model.FeedSourceResizableImage
import com.evtara.media.feed.usecase.FeedCollectionItem
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface PageFeed {
    /**
     * Loaded feed; the components list is kept in the order given, and an empty list is still Data
     * rather than Empty.
     */
    data class Data(
        val components: List<PageFeedComponent>,
    ) : PageFeed

    /**
     * Single shared value for a feed with nothing to show; as a data object it compares equal only
     * to itself.
     */
    data object Empty : PageFeed

    /**
     * Failed feed; error defaults to null, so a failure can be reported with no cause attached,
     * and two causeless errors compare equal.
     */
    data class Error(
        val error: Throwable? = null,
    ) : PageFeed

    /**
     * Loading state that still carries components, so content can be shown while the real feed is
     * fetched; it is built like Data but is a distinct type, so code that branches on state can't
     * confuse the two.
     */
    data class Loading(
        val components: List<PageFeedComponent>,
    ) : PageFeed

    /**
     * The loading feed is a val here, so it is built once when the companion is first used and the
     * same instance is reused after that.
     */
    companion object {
        /**
         * Two clusters that differ only in heading, each in TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE
         * with three articles. Through Cluster.settings, index 0 gets the extra large settings
         * with a 16:9 image, and indexes 1 and 2 get the large settings with a 4:3 image. The
         * medium settings hide the image, but this layout never selects them. The null is passed
         * by position ahead of heading. All six articles share one id, have no date and no
         * authors, and no story shows a bottom border.
         */
        val loadingPageFeed: Loading =
            Loading(
                components =
                    listOf(
                        PageFeedComponent.Cluster(
                            layout = ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE,
                            xLargeStorySettings =
                                StorySettings(
                                    imageRatio = FeedImageAspectRatio.Ratio(width = 16, height = 9),
                                    showImage = true,
                                    showHeadline = true,
                                    showDescription = true,
                                    showByline = true,
                                    showOverline = true,
                                    showDate = true,
                                    showBottomBorder = false,
                                ),
                            largeStorySettings =
                                StorySettings(
                                    imageRatio = FeedImageAspectRatio.Ratio(width = 4, height = 3),
                                    showImage = true,
                                    showHeadline = true,
                                    showDescription = true,
                                    showByline = true,
                                    showOverline = true,
                                    showDate = true,
                                    showBottomBorder = false,
                                ),
                            mediumStorySettings =
                                StorySettings(
                                    imageRatio = FeedImageAspectRatio.Ratio(width = 16, height = 9),
                                    showImage = false,
                                    showHeadline = true,
                                    showDescription = true,
                                    showByline = true,
                                    showOverline = true,
                                    showDate = true,
                                    showBottomBorder = false,
                                ),
                            items =
                                listOf(
                                    FeedCollectionItem.Article(
                                        id = "",
                                        title = "LISTEN: Duthie on Battle of Ontario, why core four needs to win it for the Leafs and more",
                                        displayDate = null,
                                        image = FeedSourceResizableImage(""),
                                        subtitle = null,
                                        description = null,
                                        sectionName = null,
                                        status = null,
                                        authors = emptyList(),
                                    ),
                                    FeedCollectionItem.Article(
                                        id = "",
                                        title = "Barcelona defender Koundé faces a spell out with hamstring injury",
                                        displayDate = null,
                                        image = FeedSourceResizableImage(""),
                                        subtitle = null,
                                        description = null,
                                        sectionName = null,
                                        status = null,
                                        authors = emptyList(),
                                    ),
                                    FeedCollectionItem.Article(
                                        id = "",
                                        title = "Scottie Scheffler ‘wasn’t far off,’ finishes 4th at Masters",
                                        displayDate = null,
                                        image = FeedSourceResizableImage(""),
                                        subtitle = null,
                                        description = null,
                                        sectionName = null,
                                        status = null,
                                        authors = emptyList(),
                                    ),
                                ),
                            null,
                            heading = HeadingData.SimpleHeading(title = "Cluster 3"),
                        ),
                        PageFeedComponent.Cluster(
                            layout = ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE,
                            xLargeStorySettings =
                                StorySettings(
                                    imageRatio = FeedImageAspectRatio.Ratio(width = 16, height = 9),
                                    showImage = true,
                                    showHeadline = true,
                                    showDescription = true,
                                    showByline = true,
                                    showOverline = true,
                                    showDate = true,
                                    showBottomBorder = false,
                                ),
                            largeStorySettings =
                                StorySettings(
                                    imageRatio = FeedImageAspectRatio.Ratio(width = 4, height = 3),
                                    showImage = true,
                                    showHeadline = true,
                                    showDescription = true,
                                    showByline = true,
                                    showOverline = true,
                                    showDate = true,
                                    showBottomBorder = false,
                                ),
                            mediumStorySettings =
                                StorySettings(
                                    imageRatio = FeedImageAspectRatio.Ratio(width = 16, height = 9),
                                    showImage = false,
                                    showHeadline = true,
                                    showDescription = true,
                                    showByline = true,
                                    showOverline = true,
                                    showDate = true,
                                    showBottomBorder = false,
                                ),
                            items =
                                listOf(
                                    FeedCollectionItem.Article(
                                        id = "",
                                        title = "LISTEN: Duthie on Battle of Ontario, why core four needs to win it for the Leafs and more",
                                        displayDate = null,
                                        image = FeedSourceResizableImage(""),
                                        subtitle = null,
                                        description = null,
                                        sectionName = null,
                                        status = null,
                                        authors = emptyList(),
                                    ),
                                    FeedCollectionItem.Article(
                                        id = "",
                                        title = "Barcelona defender Koundé faces a spell out with hamstring injury",
                                        displayDate = null,
                                        image = FeedSourceResizableImage(""),
                                        subtitle = null,
                                        description = null,
                                        sectionName = null,
                                        status = null,
                                        authors = emptyList(),
                                    ),
                                    FeedCollectionItem.Article(
                                        id = "",
                                        title = "Scottie Scheffler ‘wasn’t far off,’ finishes 4th at Masters",
                                        displayDate = null,
                                        image = FeedSourceResizableImage(""),
                                        subtitle = null,
                                        description = null,
                                        sectionName = null,
                                        status = null,
                                        authors = emptyList(),
                                    ),
                                ),
                            null,
                            heading = HeadingData.SimpleHeading(title = "Cluster 3 again"),
                        ),
                    ),
            )
    }
}
