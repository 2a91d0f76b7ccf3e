/*
 * Draws separate border lines on each side of a composable, each with its own width. Positions are
 * computed in drawWithCache, and the lines are drawn after the content so they sit on top of it.
 */
package ca.talveno.mobile.android.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Modifier to add arbitrary borders on each side.
 * Pass in 0.dp to disable the border on that side.
 */
@Instrumented
fun Modifier.border(
    color:  Color,
    left:   Dp = 0.dp,
    top:    Dp = 0.dp,
    right:  Dp = 0.dp,
    bottom: Dp = 0.dp
) = this.then(
    Modifier.drawWithCache {
        // Converts Dp to pixels by multiplying by density; for example, 2.dp at density 3 gives a
        // 6px stroke.
        val leftPx   = left.value * density
        val topPx    = top.value * density
        val rightPx  = right.value * density
        val bottomPx = bottom.value * density

        val w = size.width
        val h = size.height

        // start/end offsets, some inset by half the stroke width
        val leftStart  = Offset(leftPx / 2, 0f)
        val leftEnd    = Offset(leftPx / 2, h)

        val topStart   = Offset(0f, 0f)
        val topEnd     = Offset(w, 0f)

        // For a 100px-wide box with a 6px right border, the line runs at x = 97, so the stroke
        // covers 94 to 100.
        val rightStart = Offset(w - (rightPx / 2), 0f)
        val rightEnd   = Offset(w - (rightPx / 2), h)

        val bottomStart = Offset(0f, h - (bottomPx / 2))
        val bottomEnd   = Offset(w, h - (bottomPx / 2))

        onDrawWithContent {
            drawContent()
            // A side whose width is zero or less is skipped.
            if (leftPx > 0f)   drawLine(color, leftStart,   leftEnd,   leftPx)
            if (topPx > 0f)    drawLine(color, topStart,    topEnd,    topPx)
            if (rightPx > 0f)  drawLine(color, rightStart,  rightEnd,  rightPx)
            if (bottomPx > 0f) drawLine(color, bottomStart, bottomEnd, bottomPx)
        }
    }
)
