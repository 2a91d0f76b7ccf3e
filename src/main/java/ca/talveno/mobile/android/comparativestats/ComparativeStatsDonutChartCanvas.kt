package ca.talveno.mobile.android.comparativestats

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsContent

import kotlin.math.cos
import kotlin.math.sin

/**
 * Composable function to display a donut chart.
 *
 * This composable renders a donut chart using the provided data and customizable coloring.
 * It supports one or two colors.
 *
 * Features:
 * - Supports rounded or non-rounded caps for the donut chart segments.
 *
 * @param data The donut chart data containing ratio values and colors.
 * @param animate Whether the chart should animate (useful for visual transitions).
 * @param modifier Modifier to apply to the composable.
 * @param roundCaps Whether the ends of the donut segments should be rounded (defaults to true).
 */
@Composable
internal fun ComparativeStatsDonutChart(
    data: ComparativeStatsContent.DonutChartData,
    animate: Boolean,
    modifier: Modifier = Modifier,
    roundCaps: Boolean = true,
) {
    // Progress starts at 0 and runs to 1 once animate becomes true. Setting animate back to false
    // never returns it to 0.
    val animationProgress = remember { Animatable(0f) }
    LaunchedEffect(animate) {
        if (animate) {
            animationProgress.animateTo(1f)
        }
    }
    // Progress scales only the colored sweeps. The ratio values animate separately whenever the
    // data changes.
    val progress = animationProgress.value
    val ratio by animateFloatAsState(
        targetValue = data.ratio,
        label = "donutRatio",
    )
    val firstRatio by animateFloatAsState(
        targetValue = data.firstRatio,
        label = "donutFirstRatio",
    )
    val secondRatio by animateFloatAsState(
        targetValue = data.secondRatio,
        label = "donutSecondRatio",
    )
    val oppositeColor = SportsTheme.colors.nonaryBackgroundColor
    val backgroundColor = SportsTheme.colors.primaryBackgroundColor
    val firstColor = remember(data.firstColor) { Color(data.firstColor) }
    val secondColor = remember(data.secondColor) { data.secondColor?.let { Color(it) } }
    Canvas(modifier = modifier.aspectRatio(1f)) {
        val outerRadius = size.minDimension / 2f
        // ratio is the hole size as a fraction of the outer radius. For example, a 100px canvas
        // gives an outer radius of 50, and ratio 0.7 gives an inner radius of 35 and a cap radius
        // of 7.5 placed at 42.5.
        val innerRadius = outerRadius * ratio
        val chartSize = Size(outerRadius * 2f, outerRadius * 2f)
        val topLeft = Offset(center.x - outerRadius, center.y - outerRadius)
        val firstEnd = firstRatio * progress

        // Full track behind the colored segments.
        drawDonutSegment(this, chartSize, topLeft, 0f, 1f, oppositeColor)
        // The second segment is anchored at the top and grows counterclockwise. For example,
        // secondRatio 0.3 at full progress fills fractions 0.7 to 1.
        if (secondColor != null) {
            drawDonutSegment(this, chartSize, topLeft, 1f - secondRatio * progress, 1f, secondColor)
        }
        drawDonutSegment(this, chartSize, topLeft, 0f, firstEnd, firstColor)

        // Caps are drawn only for the first segment, at its top start and moving end. Each cap's
        // radius is half the ring width, so the circle exactly spans the ring.
        if (roundCaps && firstEnd > 0f) {
            val capRadius = (outerRadius - innerRadius) / 2f
            val capDistance = innerRadius + capRadius
            listOf(0f, firstEnd).forEach { fraction ->
                val angle = Math.toRadians((fraction * 360f - 90f).toDouble())
                drawCircle(
                    color = firstColor,
                    radius = capRadius,
                    center = Offset(
                        center.x + capDistance * cos(angle).toFloat(),
                        center.y + capDistance * sin(angle).toFloat(),
                    ),
                )
            }
        }

        // Covers the middle of the pie to form the donut hole.
        drawCircle(color = backgroundColor, radius = innerRadius, center = center)
    }
}

/**
 * Fractions are parts of a full turn, measured clockwise from 12 o'clock. A zero or negative sweep
 * draws nothing. useCenter draws a pie wedge, so the hole drawn afterwards is what makes it a
 * ring.
 */
private fun drawDonutSegment(
    drawScope: DrawScope,
    size: Size,
    topLeft: Offset,
    startFraction: Float,
    endFraction: Float,
    color: Color,
) {
    val sweep = (endFraction - startFraction) * 360f
    if (sweep > 0f) {
        // drawArc puts 0° at 3 o'clock, so subtracting 90 moves fraction 0 to the top. A negative
        // result is wrapped, for example -90 becomes 270, which is the same direction.
        var startAngle = startFraction * 360f - 90f
        if (startAngle < 0f) startAngle += 360f
        drawScope.drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = true,
            topLeft = topLeft,
            size = size,
        )
    }
}
