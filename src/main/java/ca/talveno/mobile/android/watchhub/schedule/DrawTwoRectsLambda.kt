/*
 * Draw callback that paints two filled rectangles, each with its own color, offset and size, and
 * then the composable's own content over them.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class DrawTwoRectsLambda(
    private val firstColor: Color,
    private val firstTopLeft: Offset,
    private val firstSize: Size,
    private val secondColor: Color,
    private val secondTopLeft: Offset,
    private val secondSize: Size
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        // The first rectangle is painted first, so where the two overlap the second one shows.
        drawScope.drawRect(firstColor, topLeft = firstTopLeft, size = firstSize)
        drawScope.drawRect(secondColor, topLeft = secondTopLeft, size = secondSize)
        drawScope.drawContent()
    }
}
