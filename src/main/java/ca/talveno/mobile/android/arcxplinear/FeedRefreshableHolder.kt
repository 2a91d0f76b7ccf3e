/*
 * Stores a refreshable and offers a default factory that wraps paging items, saves the wrapper and
 * returns it; its signature matches the feed views' refreshableFactory parameter.
 */
package ca.talveno.mobile.android.arcxplinear

import androidx.paging.compose.LazyPagingItems

import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FeedRefreshableHolder {
    var refreshable: FeedRefreshable?

    fun createAndSaveRefreshable(lazyPagingItems: LazyPagingItems<*>): FeedRefreshable {
        val feedRefreshable = LazyPagingRefreshable(lazyPagingItems)
        refreshable = feedRefreshable
        return feedRefreshable
    }
}
