/*
 * Keeps only the video items of a feed list, order preserved.
 */
package com.evtara.media.feed.usecase

val videoItemsFilter: suspend (List<FeedCollectionItem>) -> List<FeedCollectionItem> = { items ->
    items.mapNotNull {
        if (it is FeedCollectionItem.Video) it else null
    }
}
