/*
 * Draws the golf scorecard header from a GolfScorecardHeader model: the player's rank, photo with
 * an optional flag badge and name, followed by a set of stat labels. GolfScorecardHeader picks a
 * phone or tablet layout by width size class. Both layouts reuse PlayerHeader and the StatLabel
 * extension, which colours each value through statColor. PhoneHeader stacks the player block above
 * three stats, while TabletHeader places it beside four, adding the leader. Several paddings and
 * font sizes are chosen per width class with valueWithWidthSizeClass, so the same composables
 * scale across screen widths.
 */
package ca.talveno.mobile.android.golfscorecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.compose.valueWithWidthSizeClass
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent.GolfScorecardHeader
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent.StatState
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent.StatValue
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

private val PlayerImageSize = 64.dp
private val FlagImageSize = 32.dp
/**
 * These offsets place the 32dp flag at 48 to 80dp across and 40 to 72dp down, so it overhangs the
 * 64dp photo by 16dp to the right and 8dp below; changing any of the four values moves the badge
 * relative to the photo.
 */
private val FlagPaddingStart = 48.dp
private val FlagPaddingTop = 40.dp

@Composable
internal fun GolfScorecardHeader(
    header: GolfScorecardHeader,
    modifier: Modifier = Modifier,
) {
    // The 600 entry yields true for the tablet layout and the 0 entry yields false for the phone
    // layout.
    valueWithWidthSizeClass(
        600 to true,
        0 to false,
    ).let { isTabletWidth ->
        if (isTabletWidth) {
            TabletHeader(header, modifier)
        } else {
            PhoneHeader(header, modifier)
        }
    }
}

@Composable
private fun PhoneHeader(
    header: GolfScorecardHeader,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlayerHeader(header)
        // SpaceEvenly spreads total, thru and round across the full width below the player block;
        // the leader stat appears only in the tablet layout.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            header.total.StatLabel()
            header.thru.StatLabel()
            header.round.StatLabel()
        }
    }
}

@Composable
private fun PlayerHeader(
    header: GolfScorecardHeader,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Rank overrides StatLabel's default secondary label colour with the primary text colour.
        header.rank.StatLabel(
            color = SportsTheme.colors.primaryTextColor,
        )
        // TopStart anchors the photo and the flag at the same corner, so the flag's padding alone
        // sets where it lands; the Box wraps its children, so it grows to 80 by 72dp with a flag
        // and stays 64dp square without one.
        Box(
            modifier =
            Modifier.padding(
                start =
                valueWithWidthSizeClass(
                    600 to 18.dp,
                    0 to 8.dp,
                ),
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            PilotRemoteImage(
                header.playerImage,
                modifier = Modifier.size(PlayerImageSize),
            )
            // A null flagImage draws nothing, leaving only the photo.
            header.flagImage?.let {
                PilotRemoteImage(
                    it,
                    modifier =
                    Modifier
                        .padding(
                            start = FlagPaddingStart,
                            top = FlagPaddingTop,
                        ).size(FlagImageSize),
                )
            }
        }
        // weight(1F) gives the name column the width left after rank and photo, and with maxLines
        // 1 and ellipsis a long name is cut off instead of wrapping; merging descendants lets
        // accessibility services read the first and last name as one node.
        Column(
            modifier =
            Modifier
                .weight(1F)
                .padding(
                    start = 8.dp,
                ).semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = header.firstName,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SportsTheme.typography.primary,
            )
            Text(
                text = header.lastName,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SportsTheme.typography.alternateBold,
            )
        }
    }
}

@Composable
private fun StatValue.StatLabel(
    modifier: Modifier = Modifier,
    color: Color = SportsTheme.colors.secondaryTextColor,
) {
    // The column's accessibility is set from the stat's own accessibility value instead of from
    // its two texts.
    Column(
        modifier = modifier.clearAndSetAccessibility(accessibility),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = label,
            color = color,
            fontSize =
            valueWithWidthSizeClass(
                840 to 16.sp,
                0 to 14.sp,
            ),
            style = SportsTheme.typography.primary,
        )
        // The value font is 28sp from the 840 threshold, 14sp from 600 and 24sp below that, so the
        // middle band shows values smaller than the narrowest widths do.
        Text(
            text = text,
            color = statColor(state),
            fontSize =
            valueWithWidthSizeClass(
                840 to 28.sp,
                600 to 14.sp,
                0 to 24.sp,
            ),
            style = SportsTheme.typography.primaryBold,
        )
    }
}

@Composable
private fun statColor(state: StatState): Color =
    when (state) {
        StatState.POSITIVE -> SportsTheme.colors.brandGreenColor
        StatState.NEGATIVE -> SportsTheme.colors.primaryTextColor
        StatState.NEUTRAL -> SportsTheme.colors.primaryTextColor
    }

@Composable
private fun TabletHeader(
    header: GolfScorecardHeader,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The player block and the stats row both take weight 1F, so on tablet each gets half the
        // row's width; the stats row adds 8dp side padding, and SpaceBetween pushes the first and
        // last stat to its edges.
        PlayerHeader(
            header,
            modifier = Modifier.weight(1F),
        )
        Row(
            modifier =
            Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            header.total.StatLabel()
            header.thru.StatLabel()
            header.round.StatLabel()
            header.leader.StatLabel()
        }
    }
}
