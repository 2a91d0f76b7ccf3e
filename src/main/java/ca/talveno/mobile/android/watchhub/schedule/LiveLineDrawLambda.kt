/*
 * Draws the content, then a line over it unless fraction is negative.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class LiveLineDrawLambda(
    private val fraction: Float,
    private val color: Color,
    private val start: Offset,
    private val end: Offset,
    private val strokeWidth: Float
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        // LiveLineDrawWithCache passes the line's x here, so a line scrolled past the left edge is
        // not drawn.
        if (fraction >= 0.0f) {
            drawScope.drawLine(color, start, end, strokeWidth)
        }
    }
}
