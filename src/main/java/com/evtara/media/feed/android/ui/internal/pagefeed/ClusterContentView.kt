/*
 * Draws a cluster of feed items as a vertical column: an optional heading, then the one cluster
 * view picked by the content's layout value. The same loading flag goes to the heading and to the
 * chosen view, and the outer column puts 16 dp between its children.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterOneColumnOneExtraLargeView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterThreeColumnOneExtraLargeFourLargeView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterThreeColumnOneExtraLargeTwoLargeFourMediumView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterTwoColumnOneExtraLargeFourMedium
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterTwoColumnOneExtraLargeTwoLargeView
import com.evtara.media.feed.android.ui.internal.pagefeed.cluster.ClusterTwoColumnTwoExtraLargeView
import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.viewmodel.content.ClusterContent

/**
 * isContentLoading defaults to false and is the only flag forwarded to both the heading and the
 * layout view.
 */
@Composable
internal fun ClusterContentView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isContentLoading: Boolean = false
) =
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // A null heading skips FeedHeadingView entirely, so the cluster body becomes the column's
        // first child and no 16 dp gap is added above it.
        content.heading?.let { heading ->
            FeedHeadingView(
                heading, isLoading = isContentLoading
            )
        }
        // Whatever the chosen cluster view emits stays inside this one child of the outer column,
        // so the 16 dp spacing only separates the body from the heading.
        Column() {
            // Each ClusterLayout value maps to exactly one view. Every view gets the whole
            // content, full width and the same loading flag. A new layout value needs its own branch
            // here.
            when (content.layout) {
                // Arguments are passed by position, so each cluster view must take content,
                // modifier and loading flag in that order.
                ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE -> ClusterOneColumnOneExtraLargeView(
                    content,
                    Modifier.fillMaxWidth(),
                    isContentLoading
                )

                ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE -> ClusterTwoColumnTwoExtraLargeView(
                    content,
                    Modifier.fillMaxWidth(),
                    isContentLoading
                )

                ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE -> ClusterTwoColumnOneExtraLargeTwoLargeView(
                    content,
                    Modifier.fillMaxWidth(),
                    isContentLoading
                )

                ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM -> ClusterTwoColumnOneExtraLargeFourMedium(
                    content,
                    Modifier.fillMaxWidth(),
                    isContentLoading
                )

                ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE -> ClusterThreeColumnOneExtraLargeFourLargeView(
                    content,
                    Modifier.fillMaxWidth(),
                    isContentLoading
                )

                ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM -> ClusterThreeColumnOneExtraLargeTwoLargeFourMediumView(
                    content,
                    Modifier.fillMaxWidth(),
                    isContentLoading
                )
            }
        }
    }
