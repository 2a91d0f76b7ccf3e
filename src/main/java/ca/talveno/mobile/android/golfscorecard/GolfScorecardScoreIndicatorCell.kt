/*
 * Draws a golf score inside a rounded outline whose color comes from the score's indicator, with a
 * second inner outline for the two most extreme indicators. The color is chosen during
 * composition, and the outlines are drawn in drawBehind so they sit under the centered text cell.
 * All sizes come from the dp constants at the end of the file.
 */
package ca.talveno.mobile.android.golfscorecard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent

/**
 * Displays colored indicator for a given golf score.
 *
 * Score color is selected based on [GolfScorecardContent.ScorecardCell.Score.indicator] value:
 *  - [GolfScorecardContent.ScoreIndicator.BIRDIE] - Green.
 *  - [GolfScorecardContent.ScoreIndicator.EAGLE_OR_BETTER] - Green.
 *  - [GolfScorecardContent.ScoreIndicator.BOGEY] - Red.
 *  - [GolfScorecardContent.ScoreIndicator.DOUBLE_BOGEY_OR_WORSE] - Red.
 *  - Any other value - Transparent.
 *
 * @param score The score to use to populate the cell.
 * @param modifier The Modifier for this layout.
 */
@Composable
fun GolfScorecardScoreIndicatorCell(
    score: GolfScorecardContent.ScorecardCell.Score,
    modifier: Modifier = Modifier,
) {
    // Evaluated on each composition and captured by the drawBehind lambda, so a score with any
    // other indicator still draws its outline, only in transparent color.
    val color = when (score.indicator) {
        GolfScorecardContent.ScoreIndicator.BIRDIE,
        GolfScorecardContent.ScoreIndicator.EAGLE_OR_BETTER,
        -> SportsTheme.colors.brandGreenColor

        GolfScorecardContent.ScoreIndicator.BOGEY,
        GolfScorecardContent.ScoreIndicator.DOUBLE_BOGEY_OR_WORSE,
        -> SportsTheme.colors.brandRedColor

        else -> Color.Transparent
    }

    // sizeIn sets only a 28dp minimum, so longer text can widen the box, and both outlines scale
    // with the measured size.
    Box(
        modifier = modifier
            .sizeIn(
                minWidth = indicatorSize,
                minHeight = indicatorSize,
            )
            .drawBehind {
                // Outer outline around the score.
                val outerInset = outlineWidth.toPx() / 2
                // A Stroke is centred on its path, so the rectangle is inset by half the outline
                // width: with a 1dp outline it starts at 0.5dp and is 1dp smaller in each
                // dimension, which keeps the whole line inside the bounds.
                drawRoundRect(
                    color = color,
                    topLeft = Offset(outerInset, outerInset),
                    size = Size(size.width - outerInset * 2, size.height - outerInset * 2),
                    cornerRadius = CornerRadius(smallCornerRadius.toPx()),
                    style = Stroke(width = outlineWidth.toPx()),
                )
                // Eagles and double bogeys get a second, inner outline.
                if (score.indicator == GolfScorecardContent.ScoreIndicator.EAGLE_OR_BETTER ||
                    score.indicator == GolfScorecardContent.ScoreIndicator.DOUBLE_BOGEY_OR_WORSE
                ) {
                    // Inset 4dp on every side, so at the 28dp minimum the inner rectangle spans
                    // 20dp and leaves a visible gap inside the outer outline.
                    val innerInset = largePadding.toPx()
                    drawRoundRect(
                        color = color,
                        topLeft = Offset(innerInset, innerInset),
                        size = Size(size.width - innerInset * 2, size.height - innerInset * 2),
                        cornerRadius = CornerRadius(smallCornerRadius.toPx()),
                        style = Stroke(width = strokeWidth.toPx()),
                    )
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // contentAlignment centers the text over the outlines drawn behind it.
        GolfScorecardTextCell(
            text = score.text,
        )
    }
}

/**
 * Minimum width and height of the cell; with the 4dp inner inset, this leaves a 20dp inner box.
 */
private val indicatorSize = 28.dp
private val outlineWidth = 1.dp
private val strokeWidth = 1.dp
private val smallCornerRadius = 3.dp
private val largePadding = 4.dp
