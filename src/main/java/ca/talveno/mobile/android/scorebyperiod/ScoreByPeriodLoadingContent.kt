/*
 * Draws a skeleton of the score-by-period widget while data loads: a card-styled column holding a
 * header row, a 2dp themed divider and two team rows, all built from placeholder boxes. Header and
 * team rows use the same `cellWidth` and 18dp spacing for their trailing cells, so the placeholder
 * columns line up vertically. In each row a weighted spacer pushes the cell group to the trailing
 * edge.
 */
package ca.talveno.mobile.android.scorebyperiod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.widgetCard

/**
 * Used only for the logo placeholder in team rows.
 */
private val logoSize = 24.dp
/**
 * Shared by the header cells and the team-row cells; changing it changes both, which keeps the
 * columns aligned.
 */
private val cellWidth = 32.dp

@Composable
internal fun ScoreByPeriodLoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .widgetCard()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoadingHeaderRow(modifier = Modifier.fillMaxWidth())
        // A thin divider between the header and the team rows, drawn in the theme's secondary
        // divider colour.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(SportsTheme.colors.secondaryDividerColor)
        )
        // Two team rows, one per competing team.
        LoadingTeamRow(modifier = Modifier.fillMaxWidth())
        LoadingTeamRow(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun LoadingHeaderRow(modifier: Modifier) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "Team" column placeholder
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(14.dp)
                .loadingPlaceholder(true)
        )
        // Takes all width left over after the title placeholder, so the cell group sits flush at
        // the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // 4-cell header placeholder
        Row(
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The number of cells is fixed at four, whatever number of periods the loaded data
            // later shows.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .width(cellWidth)
                        .height(14.dp)
                        .loadingPlaceholder(true)
                )
            }
        }
    }
}

@Composable
private fun LoadingTeamRow(modifier: Modifier) {
    // Vertical padding is 12dp here, against 8dp in the header row, so team rows are taller.
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logo placeholder
        Box(
            modifier = Modifier
                .size(logoSize)
                .loadingPlaceholder(true, RoundedCornerShape(50))
        )
        // `RoundedCornerShape(50)` means 50 percent corners, so the 24dp logo placeholder is a
        // circle; this gap separates it from the name placeholder.
        Spacer(modifier = Modifier.width(8.dp))
        // Team name placeholder
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(14.dp)
                .loadingPlaceholder(true)
        )
        // Same weighted push as in the header row, so these cells end at the same edge as the
        // header cells.
        Spacer(modifier = Modifier.weight(1f))
        // 4-cell score placeholder
        Row(
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Must keep the same count, width and spacing as the header cells to stay aligned with
            // them.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .width(cellWidth)
                        .height(14.dp)
                        .loadingPlaceholder(true)
                )
            }
        }
    }
}
