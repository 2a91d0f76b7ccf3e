/*
 * Draws a two-sided horizontal bar chart in which a left bar grows leftward and a right bar grows
 * rightward from the canvas centre. Each bar's length is half the width minus the spacing, scaled
 * by the overall ratio, its own side ratio and a one-time intro factor. The intro factor rises
 * from 0 to 1 once, and the three ratios animate whenever the data changes.
 */
package ca.talveno.mobile.android.comparativestats

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent

/**
 * Each bar keeps this gap from the centre when both bars are shown, so the two bars sit twice this
 * far apart.
 */
val BAR_SPACING = 4.dp

@Composable
fun ComparativeStatsBarChart(
    data: ComparativeStatsContent.BarChartData,
    modifier: Modifier = Modifier
){
    // Create a one-time triggered animation to gently eek out the bars
    val animationFactor = remember { Animatable(0f) }
    // Because the effect is keyed on Unit, the intro runs only once per entry into composition,
    // and later data changes animate only through the ratio states.
    LaunchedEffect(Unit) {
        animationFactor.animateTo(1f, tween(durationMillis = 500, delayMillis = 250))
    }

    // Setup transition input data, animate any changes in the source data

    val barRatioAnimation = animateFloatAsState(
        data.ratio, label = "barRatio"
    )

    val leftBarRatioAnimation = animateFloatAsState(
        data.leftRatio, label = "barLeftRatio"
    )

    val rightBarRatioAnimation = animateFloatAsState(
        data.rightRatio, label = "barRightRatio"
    )


    // The Color is remembered per input value, so it is rebuilt only when that value changes.
    val leftBarColor = remember(data.leftColor){ Color(data.leftColor) }
    val rightBarColor = remember(data.rightColor){ Color(data.rightColor) }

    // Example: with a 200 px width, 4 px spacing and the intro finished, the maximum length is 96
    // px, so ratio 0.5 and left ratio 0.6 give a 28.8 px left bar spanning 67.2 to 96 px.
    Canvas(
        modifier = modifier,
        onDraw = {
            val barRatio = barRatioAnimation.value
            val barLeftRatio = leftBarRatioAnimation.value
            val barRightRatio = rightBarRatioAnimation.value
            val barSpacing = BAR_SPACING.toPx()
            val totalBarSpacing = if(barLeftRatio > 0f && barRightRatio > 0f){ barSpacing * animationFactor.value }else{ 0f }

            // Take into account 8 dp in the middle
            val barMaxRatio = size.width  / 2f - (barSpacing)

            val maxLen = barMaxRatio * barRatio * animationFactor.value
            val leftLen = maxLen * barLeftRatio
            val rightLen = maxLen * barRightRatio
            // Draw our two animated bars
            drawRect(
                color = leftBarColor,
                topLeft = Offset(size.width / 2f - leftLen - totalBarSpacing  , 0f),
                size = Size(leftLen, size.height),
            )
            drawRect(
                color = rightBarColor,
                topLeft = Offset(size.width / 2f + totalBarSpacing, 0f),
                size = Size(rightLen, size.height),
            )
        }
    )
}
