/*
 * Draws the placeholder card shown while loading: a header row with one square block at each end,
 * followed by three stat rows of three bars each. ShimmerBox supplies the shared fill colour from
 * SportsTheme and the rounded corners. ShimmerStatRow splits each row's width among its bars by
 * weight. The private Dp values at the bottom hold the sizes the composables share.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.widgetCard

// Shimmer skeleton shown while the comparative stats are loading.
@Composable
internal fun ComparativeStatsLoadingContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .widgetCard()
            .padding(
                vertical = 8.dp,
                horizontal = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Height is applied before padding, so the 40dp header height includes the 16dp of padding
        // above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .padding(
                    vertical = 16.dp,
                    horizontal = 0.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween, these two blocks sit at the row's start and end edges.
            ShimmerBox(
                modifier = Modifier.size(headerHeight)
            )
            ShimmerBox(
                modifier = Modifier.size(headerHeight)
            )
        }
        // Three stat rows, each with 8dp of padding above and below.
        repeat(3) {
            ShimmerStatRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 8.dp,
                        horizontal = 0.dp
                    )
            )
        }
    }
}

@Composable
private fun ShimmerBox(modifier: Modifier) {
    Box(
        modifier = modifier.background(
            color = SportsTheme.colors.primaryShimmerColor,
            shape = RoundedCornerShape(4.dp)
        )
    )
}

@Composable
private fun ShimmerStatRow(modifier: Modifier) {
    // As in the header, the fixed 60dp height is set before the padding, and the 12dp inset
    // applies to both horizontal sides.
    Row(
        modifier = modifier
            .height(statRowHeight)
            .padding(
                horizontal = statRowStartPadding,
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.3, 1 and 0.3 share the width left after the two 8dp gaps. The centre bar
        // gets 1/1.6 of it (62.5%), and each side bar gets 18.75%.
        ShimmerBox(
            modifier = Modifier
                .weight(0.3f)
                .height(12.dp)
        )
        ShimmerBox(
            modifier = Modifier
                .weight(1f)
                .height(12.dp)
        )
        ShimmerBox(
            modifier = Modifier
                .weight(0.3f)
                .height(12.dp)
        )
    }
}

private val statRowStartPadding: Dp = 12.dp
/**
 * Used both as the header row's height and as the size of each header block.
 */
private val headerHeight: Dp = 40.dp
private val statRowHeight: Dp = 60.dp
