package ca.talveno.mobile.android.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Modifier to draw a dashed border around the element: a line [spacerWidth] wide, drawn in dashes
 * [onIntermittence] long separated by gaps [offIntermittence] long. The border is painted over the
 * content.
 */
fun Modifier.border(
    color: Color,
    spacerWidth: Dp,
    offIntermittence: Dp,
    onIntermittence: Dp,
) = this.then(
    Modifier.drawWithCache {
        val strokePx = spacerWidth.toPx()
        val dashes = PathEffect.dashPathEffect(floatArrayOf(onIntermittence.toPx(), offIntermittence.toPx()))
        // Inset by half the stroke so the whole line lies inside the element's bounds.
        val topLeft = Offset(strokePx / 2, strokePx / 2)
        val borderSize = Size(size.width - strokePx, size.height - strokePx)

        onDrawWithContent {
            drawContent()
            if (strokePx > 0f) {
                drawRect(color, topLeft, borderSize, style = Stroke(width = strokePx, pathEffect = dashes))
            }
        }
    }
)
