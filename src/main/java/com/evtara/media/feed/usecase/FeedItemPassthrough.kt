/*
 * Returns the given feed item itself, unchanged, as a suspending function.
 */
package com.evtara.media.feed.usecase

val feedItemPassthrough: suspend (FeedCollectionItem) -> FeedCollectionItem = { it }
