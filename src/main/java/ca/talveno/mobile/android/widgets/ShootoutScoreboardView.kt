/*
 * Draws a shootout scoreboard: a title above two team rows, each holding an optional logo, a row
 * of attempt markers and the team's total score. Each team row gives its markers whatever width
 * the logo and score leave and spreads them across it. Each attempt result picks one of three
 * markers of the same size, so the markers keep their places from one row to the next.
 */
package ca.talveno.mobile.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutResult
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutScoreboardContent
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutTeamContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

@Composable
internal fun ShootoutScoreboardView(
    content: ShootoutScoreboardContent,
    modifier: Modifier = Modifier
) {
    // Background comes before padding in the modifier chain, so the color also fills the padded
    // margin around the content.
    Column(
        modifier = modifier
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = content.title,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.alternateBold,
            fontSize = 18.sp,
            modifier = Modifier.padding(bottom = 6.dp)
        )
        ShootoutTeamRow(
            content = content.team1,
            modifier = Modifier.fillMaxWidth()
        )
        ShootoutTeamRow(
            content = content.team2,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun ShootoutTeamRow(
    content: ShootoutTeamContent,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // With no logo, nothing is emitted and spacedBy adds no gap for it, so the markers start
        // at the row's left edge.
        content.teamLogo?.let { logos ->
            PilotRemoteImage(
                logos,
                modifier = Modifier.size(LogoSize)
            )
        }
        // weight(1f) makes this row take all the width left after the logo and score; SpaceBetween
        // then puts the first and last markers at its edges with equal gaps between, e.g. five
        // markers get four equal gaps.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            content.attempts.forEach { shootoutIndicator ->
                ShootoutIndicator(result = shootoutIndicator)
            }
        }
        Text(
            text = content.totalScore,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.alternateBold,
            fontSize = 20.sp,
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}

@Composable
private fun ShootoutIndicator(
    result: ShootoutResult,
    modifier: Modifier = Modifier
) {
    // All three results are handled, so each attempt yields exactly one marker of IndicatorSize.
    when (result) {
        ShootoutResult.GOAL -> Box(
            modifier = modifier
                .size(IndicatorSize)
                .background(SportsTheme.colors.brandGreenColor, CircleShape)
        )
        // A miss shows as a red ring with a clear center, set apart from the filled green circle
        // of a goal.
        ShootoutResult.MISS ->
            Box(
                modifier = modifier
                    .size(IndicatorSize)
                    .border(width = 1.5.dp, color = SportsTheme.colors.brandRedColor, shape = CircleShape)
            )
        // A skipped attempt draws nothing but still takes a marker's space, so later markers keep
        // their positions.
        ShootoutResult.SKIP -> Box(
            modifier = modifier.size(IndicatorSize)
        )
    }
}

/**
 * Shared sizes, so every logo and every marker matches across both team rows.
 */
private val LogoSize = 40.dp
private val IndicatorSize = 16.dp
