/*
 * Lays out cluster items as rows of up to two equal-width cells, starting a row at each index of
 * the given progression. Each cell is drawn by FeedItemContentView with its styles resolved
 * against the cluster's widget, and disableWidget is passed to every cell.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent

@Composable
internal fun FeedGridView(
    progression: IntProgression,
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false
) {
    // Each row shows the item at the current index and the one after it
    for (index in progression) {
        // Indices at or past the item count are skipped, so no empty Row is emitted; for example,
        // 0..4 step 2 over three items gives rows (0,1) and (2).
        if (content.items.size > index) {
            // The caller's modifier is applied to every row rather than to one outer container.
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                verticalAlignment = Alignment.Top
            ) {
                val item1 = content.items.getOrNull(index)
                if (item1 != null) {
                    FeedItemContentView(
                        item1,
                        item1.styles.rememberFeedStyles(content.widget),
                        Modifier.weight(1f),
                        disabled = disableWidget,
                    )
                }
                // When there is no next item, the first cell's weight alone makes it fill the
                // whole row width.
                val item2 = content.items.getOrNull(index + 1)
                if (item2 != null) {
                    FeedItemContentView(
                        item2,
                        item2.styles.rememberFeedStyles(content.widget),
                        Modifier.weight(1f),
                        disabled = disableWidget,
                    )
                }
            }
        }
    }
}
