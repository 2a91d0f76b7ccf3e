/*
 * Keeps only article items, in order; returns an empty list if none match.
 */
package com.evtara.media.feed.usecase

val articleItemsFilterDuplicate: suspend (List<FeedCollectionItem>) -> List<FeedCollectionItem> = { items ->
    items.mapNotNull {
        if (it is FeedCollectionItem.Article) it else null
    }
}
