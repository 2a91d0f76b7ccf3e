/*
 * Builds a comparative-stats header: the first team's logo and labels on the left, a 140dp donut
 * chart with its title on top in the middle, and the second team's logo and labels on the right.
 * Logos come from the shared team data, while labels, title and chart values come from the
 * single-donut header model. The animate flag is passed straight through to the chart. Layout is
 * the only state here.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * The 8dp bottom padding is applied after this size, so the image draws in a 48x40dp area inside
 * the 48dp box.
 */
private val donutLogoSize = 48.dp
/**
 * Taken off both edges before the row is measured; e.g. a 360dp width leaves 336dp for the row.
 */
private val donutHorizontalPadding = 12.dp

@Composable
fun SingleDonutHeader(
    donut: ComparativeStatsContent.Header.SingleDonut,
    data: ComparativeStatsContent.Data,
    animate: Boolean,
    modifier: Modifier = Modifier,
) {
    // Column only stacks the single row; its padding is what insets the whole header.
    Column(
        modifier = modifier.padding(horizontal = donutHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The two weighted side columns split the width left after the fixed 140dp box equally,
        // which keeps the donut centered. E.g. 336 - 140 = 196, so each side gets 98dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left side - Team 1 logo and labels
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Size comes before padding, so the logo keeps a 48dp footprint and the gap under
                // it is taken from inside that box.
                PilotRemoteImage(
                    data.teamInfo.firstTeamLogo,
                    modifier = Modifier
                        .size(donutLogoSize)
                        .padding(bottom = 8.dp)
                )
                // Mirrors the right side's label style so both sides line up.
                Text(
                    text = donut.leftFirstLabel,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 20.sp,
                    style = SportsTheme.typography.primary
                )
                // When the second label is null, nothing is drawn here and the column is shorter.
                // It is then centered vertically against the donut.
                donut.leftSecondLabel?.let { secondLabel ->
                    Text(
                        text = secondLabel,
                        color = SportsTheme.colors.secondaryTextColor,
                        fontSize = 12.sp,
                        style = SportsTheme.typography.primary
                    )
                }
            }

            // Center - Donut chart with title inside
            Box(
                modifier = Modifier.size(140.dp),
                contentAlignment = Alignment.Center
            ) {
                // Fills the 140dp box; the title Text declared after it is drawn on top.
                ComparativeStatsDonutChart(
                    data = donut.donutChart,
                    animate = animate,
                    modifier = Modifier.fillMaxSize()
                )
                // Title inside donut
                Text(
                    text = donut.title,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    style = SportsTheme.typography.primaryBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.widthIn(max = 70.dp),
                    autoSize = TextAutoSize.StepBased(10.sp, 16.sp, 1.sp),
                    maxLines = 1,
                )
            }

            // Right side - Team 2 logo and labels
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Same sizing as the left logo, so both logos share the 48x40dp image area.
                PilotRemoteImage(
                    data.teamInfo.secondTeamLogo,
                    modifier = Modifier
                        .size(donutLogoSize)
                        .padding(bottom = 8.dp)
                )
                // Same 20sp primary style as the left label, so the two sides stay symmetric.
                Text(
                    text = donut.rightFirstLabel,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 20.sp,
                    style = SportsTheme.typography.primary
                )
                // A null right second label is skipped just as on the left, even when the left one
                // is present.
                donut.rightSecondLabel?.let { secondLabel ->
                    Text(
                        text = secondLabel,
                        color = SportsTheme.colors.secondaryTextColor,
                        fontSize = 12.sp,
                        style = SportsTheme.typography.primary
                    )
                }
            }
        }
    }
}
