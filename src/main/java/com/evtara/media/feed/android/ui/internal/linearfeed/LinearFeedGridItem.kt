/*
 * Fills a lazy grid item with a fixed 100 dp loading spinner; it takes no content, so every call
 * looks the same.
 */
package com.evtara.media.feed.android.ui.internal.linearfeed

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyGridItemScope.LinearFeedGridItem() {
    LoadingSpinner(modifier = Modifier.size(100.dp))
}
