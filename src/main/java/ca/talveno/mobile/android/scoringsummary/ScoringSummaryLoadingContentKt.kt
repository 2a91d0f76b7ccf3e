/*
 * Draws a grey skeleton of the scoring summary for use while data loads: one card holding two
 * period sections, each a short title bar above two play-card outlines. Each grey block is a
 * fixed-size Box with loadingPlaceholder(isLoading = true), so the layout depends only on these
 * sizes and never on data. That gives 22 blocks in all: 2 sections × (1 title + 2 cards × 5
 * blocks).
 */
package ca.talveno.mobile.android.scoringsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.widgetCard

private val logoSize = 40.dp
private val lineHeight = 14.dp
private val cardShape = RoundedCornerShape(6.dp)
/**
 * A 50 percent corner radius on the square 40dp logo box makes it a circle.
 */
private val circleShape = RoundedCornerShape(50)

@Composable
fun ScoringSummaryLoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .widgetCard()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two sections, each with two cards, are always drawn. The skeleton's height is therefore
        // the same whatever the loaded content later holds.
        repeat(2) {
            LoadingPeriodSection(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )
        }
    }
}

@Composable
private fun LoadingPeriodSection(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This is the period title bar. The 4dp start padding moves it slightly in from the play
        // cards below.
        Box(
            modifier = Modifier
                .padding(start = 4.dp)
                .width(80.dp)
                .height(lineHeight)
                .loadingPlaceholder(isLoading = true)
        )
        repeat(2) {
            LoadingPlayCard(Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun LoadingPlayCard(modifier: Modifier) {
    // Each card is 74dp tall: 12dp of padding above and below the taller of its two children.
    // Those are the 40dp logo and the 50dp text column, which is three 14dp rows plus two 4dp
    // gaps.
    Row(
        modifier = modifier
            .clip(cardShape)
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(logoSize)
                .loadingPlaceholder(isLoading = true, loadingShape = circleShape)
        )

        // weight(1f) gives the text column all the width left after the 40dp logo and the 12dp
        // gap. This lets the SpaceBetween row below push its 80dp bar against the card's right
        // padding.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(lineHeight)
                        .loadingPlaceholder(isLoading = true)
                )
                Box(
                    modifier = Modifier
                        .width(80.dp)
                        .height(lineHeight)
                        .loadingPlaceholder(isLoading = true)
                )
            }
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(lineHeight)
                    .loadingPlaceholder(isLoading = true)
            )
            Box(
                modifier = Modifier
                    .width(160.dp)
                    .height(lineHeight)
                    .loadingPlaceholder(isLoading = true)
            )
        }
    }
}
