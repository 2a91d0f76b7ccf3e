/*
 * Renders the data state of a scoring summary as one card-styled column: a section for each period
 * in order, then a shootout section only when the data carries shootout content. Each section is
 * its own column that stacks its play cards 8.dp apart, and the shootout section puts its
 * scoreboard above its plays. Regular and shootout plays go through the same play card, so a
 * change to that card changes both lists.
 */
package ca.talveno.mobile.android.scoringsummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.widgetCard
import ca.talveno.mobile.android.ui.components.SportsWidgetAccentCard
import ca.talveno.mobile.android.widgets.ShootoutScoreboardView

import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContent
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ShootoutContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

// Size of the team logo placeholder shown inside a play card.
private val TeamLogoSize = 24.dp

/**
 * The caller's modifier gets the card styling and the outer padding, while each inner section
 * builds its own modifier from a fresh Modifier.
 */
@Composable
internal fun ScoringSummaryDataContent(
    data: ScoringSummaryContent.Data,
    modifier: Modifier = Modifier,
) {
    // No spacing is set between children, so the gap between sections comes only from each
    // section's 8.dp vertical padding, which puts adjacent sections 16.dp apart.
    Column(
        modifier =
            modifier
                .widgetCard()
                .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty period list draws no sections, and the column then holds only the shootout
        // section, if there is one.
        data.periods.forEach { period ->
            ScoringSummaryPeriodSection(
                period = period,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
            )
        }

        // A null shootout content adds nothing after the periods.
        data.shootoutContent?.let { shootoutContent ->
            ScoringSummaryShootoutSection(
                content = shootoutContent,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
            )
        }
    }
}

/**
 * Draws the period title above that period's plays; a period with no plays shows only its title.
 */
@Composable
private fun ScoringSummaryPeriodSection(
    period: ScoringSummaryContent.Period,
    modifier: Modifier,
) {
    // spacedBy puts 8.dp between the title and the first card and between cards, but none above
    // the title or below the last card.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses a fresh modifier (not the section's own) and adds a start
        // padding of 24 - 20 = 4.dp.
        Text(
            text = period.periodTitle,
            modifier =
                Modifier
                    .padding(start = (24 - 20).dp),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            style = SportsTheme.typography.primaryBold,
        )
        period.plays.forEach { play ->
            ScoringSummaryPlayCard(
                item = play,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Color(Int) reads the value as packed ARGB, so 0xFF0000FF gives opaque blue, and a null accent is
 * passed on to the card as null. The item's accessibility setting is applied to the caller's
 * modifier before the card receives it, and the card's content slot is left empty.
 */
@Composable
private fun ScoringSummaryPlayCard(
    item: ScoringSummaryContent.PlayItem,
    modifier: Modifier,
) {
    // The card draws the team logo (its placeholder while it loads or when it fails) at its own
    // image size.
    SportsWidgetAccentCard(
        modifier = modifier.clearAndSetAccessibility(item.accessibility),
        accentColor = item.teamAccentColor?.let { Color(it.toInt()) },
        title = item.playTitle,
        subtitle = item.playDetails,
        image = item.teamLogo,
        onClick = item.onTeamTap,
        content = {},
    )
}

@Composable
private fun ScoringSummaryShootoutSection(
    content: ShootoutContent,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The scoreboard spans the full width and comes before the shootout plays.
        ShootoutScoreboardView(
            content = content.scoreboard,
            modifier = Modifier.fillMaxWidth(),
        )
        // Shootout plays use the same card as the period plays.
        content.plays.forEach { play ->
            ScoringSummaryPlayCard(
                item = play,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
