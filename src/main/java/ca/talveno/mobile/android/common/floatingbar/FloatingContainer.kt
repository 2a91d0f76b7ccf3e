/*
 * Draws a pill-shaped box with a thin theme-coloured outline and a diagonal two-colour gradient
 * fill, placing the caller's content at the given alignment.
 */
package ca.talveno.mobile.android.common.floatingbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun FloatingContainer(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit,
) {
    // RoundedCornerShape(50) rounds each corner by half the shorter side, so the ends become full
    // semicircles; the same shape is used for both border and clip.
    val shape = RoundedCornerShape(50)
    // The first colour holds solid up to 40% of the gradient length, then blends into the second
    // colour by the end.
    val brush =
        Brush.linearGradient(
            0.4f to SportsTheme.colors.primaryGradientBackground,
            1.0f to SportsTheme.colors.secondaryGradientBackground,
        )
    // The caller's modifier comes first, then the border is drawn, then the box is clipped before
    // the gradient is painted, so the fill stays inside the rounded outline.
    Box(
        modifier =
            modifier
                .border(
                    width = 1.dp,
                    color = SportsTheme.colors.octonaryDividerColor,
                    shape = shape,
                ).clip(shape)
                .background(brush),
        contentAlignment = alignment,
        content = content,
    )
}
