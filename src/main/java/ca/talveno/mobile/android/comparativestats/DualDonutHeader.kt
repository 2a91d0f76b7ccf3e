/*
 * Draws a comparison header with a centered title above two donut charts, each with a team logo on
 * its outer side and its labels centered over the ring. DualDonutHeader takes the chart data and
 * label strings from the DualDonut header and the logos from data.teamInfo. It passes each side to
 * DonutWithLabels, which layers ComparativeStatsDonutChart and StatsLabels in one fixed-size box.
 * The animate flag goes unchanged to both charts.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
 * Sets the side of the square box that holds each chart. The chart fills this box and the labels
 * sit on top of it, so both labels must fit within 100dp.
 */
private val chartSize = 100.dp
/**
 * Padding is applied after size, so it is taken from inside this box. The box stays 48dp wide and
 * the logo gets 48 − 8 = 40dp, rather than the box growing to 56dp.
 */
private val logoSize = 48.dp
private val logoSpacing = 8.dp
/**
 * Used both as the gap below the title and as the gap between the two chart halves, so changing it
 * changes both.
 */
private val columnSpacing = 12.dp
private val valueTextSize = 14.sp
private val labelTextSize = 12.sp
@Composable
fun DualDonutHeader(
    donut: ComparativeStatsContent.Header.DualDonut,
    data: ComparativeStatsContent.Data,
    animate: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fills the full width so that TextAlign.Center centers the title over both charts, not
        // just within its own text width.
        Text(
            text = donut.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = columnSpacing),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = valueTextSize,
            textAlign = TextAlign.Center,
            style = SportsTheme.typography.primaryBold,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PilotRemoteImage(
                    data.teamInfo.firstTeamLogo,
                    modifier = Modifier
                        .size(logoSize)
                        .padding(end = logoSpacing),
                )
                DonutWithLabels(
                    data = donut.leftDonutChart,
                    percentageLabel = donut.leftPercentageLabel,
                    valueLabel = donut.leftValueLabel,
                    animate = animate,
                )
            }
            // Gap between the two donuts, added after the left group and before the right one.
            Spacer(Modifier.width(columnSpacing))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DonutWithLabels(
                    data = donut.rightDonutChart,
                    percentageLabel = donut.rightPercentageLabel,
                    valueLabel = donut.rightValueLabel,
                    animate = animate,
                )
                // Mirrors the left logo: start padding keeps the gap between the donut and the
                // second team's logo.
                PilotRemoteImage(
                    data.teamInfo.secondTeamLogo,
                    modifier = Modifier
                        .size(logoSize)
                        .padding(start = logoSpacing),
                )
            }

        }
    }

}

@Composable
fun DonutWithLabels(
    data: ComparativeStatsContent.DonutChartData,
    percentageLabel: String,
    valueLabel: String,
    animate: Boolean,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in order, each on top of the last. Both are centered, so the labels
    // land in the middle of the ring.
    Box(
        modifier = Modifier.size(chartSize),
        contentAlignment = Alignment.Center
    ) {
        ComparativeStatsDonutChart(
            data = data,
            animate = animate,
            modifier = Modifier.fillMaxSize(),
        )
        // Declared after the chart so the text is drawn over it rather than hidden underneath.
        StatsLabels(
            percentageLabel = percentageLabel,
            valueLabel = valueLabel,
        )
    }
}
@Composable
fun StatsLabels(
    percentageLabel: String,
    valueLabel: String,
    modifier: Modifier = Modifier,
) {
    // Stacks a bold percentage in the primary color at 14sp above a smaller 12sp value label in
    // the secondary color, both centered on each other.
    Column (
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = percentageLabel,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = valueTextSize,
            style = SportsTheme.typography.primaryBold,
        )
        Text(
            text = valueLabel,
            color = SportsTheme.colors.secondaryTextColor,
            fontSize = labelTextSize,
            style = SportsTheme.typography.primary,
        )
    }
}
