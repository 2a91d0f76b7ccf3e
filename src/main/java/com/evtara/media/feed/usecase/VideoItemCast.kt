/*
 * Casts a feed item to a video; any other item throws ClassCastException.
 */
package com.evtara.media.feed.usecase

val videoItemCast: suspend (FeedCollectionItem) -> FeedCollectionItem.Video = { it as FeedCollectionItem.Video }
