/*
 * Draws a fixed skeleton of the shots-chart layout as placeholder blocks stacked in a padded
 * column. The field block uses the same aspect ratio as ShotsChartFieldView, so it matches the
 * real field at the same width. Every block passes isLoading = true, so nothing in this view turns
 * the placeholders off.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

/**
 * Skeleton placeholder shown while the shots-chart data is loading.
 *
 *  - 16 dp horizontal / 8 dp vertical content padding
 *  - A row of two narrow rounded-rectangle boxes (80 × 32)
 *  - Two full-width rounded-rectangle boxes (44 dp height)
 *  - One field-shaped placeholder at [SHOTS_CHART_FIELD_ASPECT_RATIO]
 *  - A row of three narrow rounded-rectangle boxes (72 × 32)
 *  - One full-width box (72 dp height)
 */
@Composable
public fun ShotsChartLoadingView(modifier: Modifier = Modifier) {
    // Background comes before padding, so the padding strip is filled as well, and the caller's
    // modifier wraps both.
    Column(
        modifier = modifier
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Row of two narrow boxes.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Two 80 dp boxes plus one 8 dp gap take 168 dp of width.
            repeat(2) {
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(32.dp)
                        .loadingPlaceholder(isLoading = true, loadingShape = RoundedCornerShape(4.dp)),
                )
            }
        }

        // Vertical gaps run 8, 8, 12, 8 and 12 dp. With 8 dp of padding at top and bottom and the
        // fixed box heights, the column is 288 dp tall plus the field height.
        Spacer(modifier = Modifier.height(8.dp))

        // Two full-width boxes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .loadingPlaceholder(isLoading = true, loadingShape = RoundedCornerShape(8.dp)),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .loadingPlaceholder(isLoading = true, loadingShape = RoundedCornerShape(8.dp)),
        )

        // The field block below spans the content width, which is the column width minus 32 dp of
        // padding. Its height is that width divided by SHOTS_CHART_FIELD_ASPECT_RATIO.
        Spacer(modifier = Modifier.height(12.dp))

        // Field placeholder — matches SHOTS_CHART_FIELD_ASPECT_RATIO.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(SHOTS_CHART_FIELD_ASPECT_RATIO)
                .loadingPlaceholder(isLoading = true),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Row of three narrow boxes.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Three 72 dp boxes plus two 8 dp gaps take 232 dp of width.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .width(72.dp)
                        .height(32.dp)
                        .loadingPlaceholder(isLoading = true, loadingShape = RoundedCornerShape(4.dp)),
                )
            }
        }

        // The 12 dp gap here mirrors the one above the field.
        Spacer(modifier = Modifier.height(12.dp))

        // Full-width bottom box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .loadingPlaceholder(isLoading = true),
        )
    }
}
