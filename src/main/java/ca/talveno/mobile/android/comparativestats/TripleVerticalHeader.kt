/*
 * Draws a team comparison header. Down the left are the two team logos with short names; to the
 * right is one column per stat, with the first team's value and bar rising above the stat title
 * and the second team's bar and value hanging below it. TripleVerticalHeader finds one maximum
 * ratio across every stat and both sides, and every StatVerticalColumn scales its bars against it.
 * Each VerticalBar starts at zero height and grows only after its bounds first fall within the
 * host view's height. A divider closes the section.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

private val logoSize = 32.dp
private val startPadding = 12.dp
private val barWidth = 40.dp
private val maxBarHeight = 80.dp
/**
 * Team columns and stat columns both use columnHeight, then sectionGap, then columnHeight, so
 * logos line up with the bars beside them. The 80dp bar fits inside the 100dp column and leaves
 * room for the value label.
 */
private val columnHeight = 100.dp
private val sectionGap = 30.dp
private val columnWidth = 60.dp

/**
 * If stats is empty or no ratio is above zero, maxValue falls back to 1f, which keeps the division
 * in StatVerticalColumn away from zero. For example, ratios 0.6/0.3 and 0.2/0.4 give a maxValue of
 * 0.6, so the 0.6 bar fills 80dp and the 0.3 bar gets 40dp.
 */
@Composable
fun TripleVerticalHeader(
    vertical: ComparativeStatsContent.Header.TripleVertical,
    data: ComparativeStatsContent.Data,
    modifier: Modifier = Modifier
) {
    // Normalize so the tallest bar fills max height.
    val maxValue = vertical.stats.maxOfOrNull { stat -> maxOf(stat.leftRatio, stat.rightRatio) }
        ?.takeIf { it > 0f } ?: 1f

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = startPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Team logos and short names
            Column(
                modifier = Modifier.width(columnWidth),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arrangement.Bottom pushes the first team toward the middle gap, and
                // Arrangement.Top on the second team does the same from below.
                TeamInfoColumn(
                    logo = data.teamInfo.firstTeamLogo,
                    teamName = data.teamInfo.firstTeamShortName,
                    verticalArrangement = Arrangement.Bottom
                )
                // Matches the title box in each stat column, so the two teams sit beside the upper
                // and lower bars.
                Spacer(modifier = Modifier.height(sectionGap))
                TeamInfoColumn(
                    logo = data.teamInfo.secondTeamLogo,
                    teamName = data.teamInfo.secondTeamShortName,
                    verticalArrangement = Arrangement.Top
                )
            }

            // Stat columns
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Every column gets the same maxValue, so bar heights compare across stats, not
                // just within one.
                vertical.stats.forEach { stat ->
                    StatVerticalColumn(
                        stat =  stat,
                        leftColor = data.teamInfo.firstTeamColor,
                        rightColor = data.teamInfo.secondTeamColor,
                        maxValue = maxValue
                    )
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = SportsTheme.colors.secondaryDividerColor
        )
    }
}

@Composable
private fun StatVerticalColumn(
    stat: ComparativeStatsContent.RegularStat,
    leftColor: Int,
    rightColor: Int,
    maxValue: Float
) {
    // Dividing by the shared maximum turns each ratio into a fraction of maxBarHeight, at most 1
    // when the ratios are positive.
    val leftRatio = stat.leftRatio / maxValue
    val rightRatio = stat.rightRatio / maxValue

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Bottom arrangement anchors the bar against the title gap, so the first team's bar grows
        // upward.
        Column(
            modifier = Modifier
                .height(columnHeight),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stat.leftLabel,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                style = SportsTheme.typography.primaryBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            VerticalBar(ratio = leftRatio, color = leftColor)
        }

        Box(
            modifier = Modifier
                .height(sectionGap),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stat.title,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }

        // Top arrangement anchors the second team's bar under the title, so it grows downward.
        Column(
            modifier = Modifier
                .height(columnHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VerticalBar(ratio = rightRatio, color = rightColor)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stat.rightLabel,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                style = SportsTheme.typography.primaryBold
            )
        }
    }
}

@Composable
private fun VerticalBar(
    modifier: Modifier = Modifier,
    ratio: Float,
    color: Int
) {
    // A 0-to-1 multiplier on the bar height, kept apart from the ratio animation; it supplies the
    // entrance growth.
    val visibilityState = remember { Animatable(initialValue = 0f) }
    val started = remember { mutableStateOf(value = false) }

    // Grow the bar once it has been seen on screen
    LaunchedEffect(started.value) {
        // The effect also runs on first composition, while started is false; this guard skips that
        // pass so the animation waits for the flip to true.
        if (started.value) {
            visibilityState.animateTo(targetValue = 1f)
        }
    }

    // On first composition this starts at the ratio itself, so it adds no entrance growth; it only
    // eases later changes in ratio.
    val animatedRatio by animateFloatAsState(
        targetValue = ratio,
        label = "VerticalBarAnimation"
    )
    // Keyed on the ARGB int, so the Color is rebuilt only when the int changes.
    val barColor = remember(color) { Color(color) }
    // For example, a ratio of 0.5 gives 40dp, which visibilityState then scales from 0 up to 40dp.
    val barHeight = animatedRatio * maxBarHeight

    val viewRef = LocalView.current

    Box(
        modifier = modifier
            .width(barWidth)
            .height(height = barHeight * visibilityState.value)
            .clip(shape = RoundedCornerShape(4.0f))
            .background(color = barColor)
            .onGloballyPositioned(
                onGloballyPositioned = { coordinates ->
                    // Mark as started when the bar lies within the visible view area
                    val bounds = coordinates.boundsInWindow()
                    if (!started.value && bounds.bottom > 0f && bounds.top < viewRef.height) {
                        // Never reset, so the growth runs only once for this composition of the
                        // bar, even if it scrolls out and back in.
                        started.value = true
                    }
                }
            )
    )
}

@Composable
private fun TeamInfoColumn(
    logo: PilotRemoteImage,
    teamName: String,
    verticalArrangement: Arrangement.Vertical,
) {
    // The fixed columnHeight keeps each team block as tall as a stat's bar section; the caller
    // picks which edge the logo and name hug.
    Column(
        modifier = Modifier
            .height(columnHeight),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PilotRemoteImage(
            image = logo,
            modifier = Modifier.size(logoSize)
        )
        Text(
            text = teamName,
            modifier = Modifier.padding(top = 4.dp),
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
