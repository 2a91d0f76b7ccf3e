/*
 * Renders a comparative-stats card: a header picked by the runtime type of data.header, followed
 * by one row per regular stat showing a left label, a bar and a right label. The card watches its
 * own position in the window and sets a remembered flag once it overlaps the host view. Only the
 * single and dual donut headers receive that flag as their animate input. Every stat row is drawn
 * in the two team colors from data.teamInfo, first on the left and second on the right.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.widgetCard

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent

/**
 * Vertical gap between regular stat rows, used only by the inner stats column.
 */
private val columnSpacing = 6.dp

/**
 * Composable function to display comparative statistics data in a structured UI layout.
 *
 * This composable visually represents statistical comparisons between two entities
 * (e.g., teams, players) with different types of header presentations, including
 * team logos or donut charts, and a list of regular statistical data.
 *
 * The layout adjusts dynamically based on the type of header provided in the input data.
 *
 * @param data The comparative stats content data containing the header and stats to display.
 * @param modifier Modifier to apply to the composable.
 */
@Composable
internal fun ComparativeStatsDataContent(
    data: ComparativeStatsContent.Data,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions and only ever set to true here, so once the card has been
    // on screen the donut headers keep animate true, even after scrolling away.
    val shouldAnimate = remember { mutableStateOf(false) }
    val view = LocalView.current
    Column(
        modifier = modifier
            .widgetCard()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .onGloballyPositioned { coordinates ->
                // Starts the chart animations once the card is within the view's bounds.
                val bounds = coordinates.boundsInWindow()
                // Overlap test against the host view's height. With a view height of 2000, bounds
                // from 1950 to 2300 pass (1950 < 2000 and 2300 > 0), while a top at 2100 fails.
                if (bounds.top < view.height && bounds.bottom > 0f) {
                    // State writes use equality, so repeated layout passes that set true again do
                    // not trigger further recompositions.
                    shouldAnimate.value = true
                }
            },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Binding header lets each branch pass the smart-cast subtype. TeamLogos receives only the
        // whole data.
        when (val header = data.header) {
            is ComparativeStatsContent.Header.TeamLogos -> {
                TeamLogosHeader(
                    data = data,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            is ComparativeStatsContent.Header.SingleDonut -> {
                // Only this header adds 16dp of bottom padding before the stat rows.
                SingleDonutHeader(
                    donut = header,
                    data = data,
                    animate = shouldAnimate.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                )
            }

            is ComparativeStatsContent.Header.DualDonut -> {
                DualDonutHeader(
                    donut = header,
                    data = data,
                    animate = shouldAnimate.value,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            is ComparativeStatsContent.Header.TripleVertical -> {
                TripleVerticalHeader(
                    vertical = header,
                    data = data,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(columnSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty regularStats list leaves just the header inside the card.
            data.regularStats.forEach { stat ->
                RegularStatRow(
                    stat = stat,
                    firstColor = data.teamInfo.firstTeamColor,
                    secondColor = data.teamInfo.secondTeamColor,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Stacks a centered stat title above a fixed 16dp row: left value, bar, right value.
 */
@Composable
internal fun RegularStatRow(
    stat: ComparativeStatsContent.RegularStat,
    firstColor: Int,
    secondColor: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stat.title,
            modifier = Modifier.fillMaxWidth(),
            color = SportsTheme.colors.primaryTextColor,
            textAlign = TextAlign.Center,
            fontSize = 10.sp,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The labels keep their natural width, so longer label text shrinks the bar between
            // them.
            Text(
                text = stat.leftLabel,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                style = SportsTheme.typography.primaryBold,
            )
            // Builds a new BarChartData on each composition from the stat's three ratio fields.
            // weight(1f) gives the bar whatever width remains after both labels and the two 12dp
            // gaps.
            ComparativeStatsBarChart(
                data = ComparativeStatsContent.BarChartData(
                    leftColor = firstColor,
                    rightColor = secondColor,
                    ratio = stat.ratio,
                    leftRatio = stat.leftRatio,
                    rightRatio = stat.rightRatio,
                ),
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp),
            )
            Text(
                text = stat.rightLabel,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                style = SportsTheme.typography.primaryBold,
            )
        }
    }
}
