/*
 * Keeps only the gallery items of a feed list, order preserved.
 */
package com.evtara.media.feed.usecase

val galleryItemsFilter: suspend (List<FeedCollectionItem>) -> List<FeedCollectionItem> = { items ->
    items.mapNotNull {
        if (it is FeedCollectionItem.Gallery) it else null
    }
}
