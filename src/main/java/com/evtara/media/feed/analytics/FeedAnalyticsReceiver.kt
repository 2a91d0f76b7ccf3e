/*
 * Declares a receiver for shelf content views in the feed, which carry shelf, content, layout
 * type, interaction type and grid position, plus enums that pair each case with a string value.
 */
package com.evtara.media.feed.analytics

import com.evtara.media.utils.analytics.BmAnalyticsContext

interface FeedAnalyticsReceiver {
    /**
     * The body is empty, so implementers override this only if they want these events.
     */
    fun onShelfContentViewed(
        analyticsContext: BmAnalyticsContext,
        shelfId: String,
        shelfName: String,
        contentId: String,
        contentName: String,
        shelfContentCategory: String,
        shelfType: ShelfType,
        interactionType: InteractionType,
        positionVertical: Int,
        positionHorizontal: Int
    ) {}

    enum class ShelfType(val value: String) {
        GRID("grid"),
        ROTATOR("rotator"),
        LIST("list")
    }

    enum class InteractionType(val value: String) {
        PAGE_SCREEN("page/screen"),
        PLAYTHROUGH("play-through")
    }
}
