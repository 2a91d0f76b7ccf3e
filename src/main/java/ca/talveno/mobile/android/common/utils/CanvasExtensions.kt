package ca.talveno.mobile.android.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** Draws [text] centred horizontally on [x] with its top at [y] (for a left-aligned [paint]). */
fun Canvas.drawTextAtCenterHorizontalTopPosition(text: String, x: Float, y: Float, paint: Paint) {
    val bounds = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
    drawText(text, x - paint.measureText(text) / 2f, y - bounds.top, paint)
}

/** Draws [text] ending at [x], centred vertically on [y] (for a left-aligned [paint]). */
fun Canvas.drawTextAtRightCenterVerticalPosition(text: String, x: Float, y: Float, paint: Paint) {
    val bounds = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
    drawText(text, x - paint.measureText(text), y - bounds.exactCenterY(), paint)
}
