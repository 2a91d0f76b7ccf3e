/*
 * Adapts LazyPagingItems to FeedRefreshable by passing each refresh call on to the wrapped paging
 * items.
 */
package ca.talveno.mobile.android.arcxplinear

import androidx.paging.compose.LazyPagingItems

import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LazyPagingRefreshable(private val pagingItems: LazyPagingItems<*>) : FeedRefreshable {

    override suspend fun refresh() {
        pagingItems.refresh()
    }
}
