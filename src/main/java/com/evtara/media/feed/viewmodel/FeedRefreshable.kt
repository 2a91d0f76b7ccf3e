/*
 * Declares one suspending refresh operation for feed components to implement.
 */
package com.evtara.media.feed.viewmodel

public interface FeedRefreshable {
    public suspend fun refresh()
}
