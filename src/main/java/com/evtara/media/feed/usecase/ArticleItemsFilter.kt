/*
 * Returns only the article items of a feed list, order kept.
 */
package com.evtara.media.feed.usecase

suspend fun articleItemsFilter(items: List<FeedCollectionItem>): List<FeedCollectionItem> {
    return items.mapNotNull {
        if (it is FeedCollectionItem.Article) it else null
    }
}
