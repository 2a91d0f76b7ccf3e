/*
 * Draws a filled circle, or an ellipse when the bounds are not square, whose outline is split
 * vertically into a left half in one color and a right half in another. The three paints are built
 * once at construction. Each draw call fits a reused rectangle inside the bounds, paints the fill
 * first and then strokes both arcs over it. Alpha and color filter changes go to all three paints,
 * so the fill and outline fade together.
 */
package ca.talveno.mobile.android.timeline

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

/**
 * Filled circle whose left and right halves are outlined in different colors.
 */
internal class HalfCircleDrawable(
    @ColorInt fillColor: Int,
    @ColorInt leftColor: Int,
    @ColorInt rightColor: Int,
    private val strokeWidth: Float) : Drawable() {

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }
    private val leftPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = leftColor
        strokeWidth = this@HalfCircleDrawable.strokeWidth
    }
    private val rightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = rightColor
        strokeWidth = this@HalfCircleDrawable.strokeWidth
    }

    /**
     * Reused by every draw call, so no rectangle is allocated per frame.
     */
    private val oval: RectF = RectF()

    override fun draw(canvas: Canvas) {
        // A stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the bounds. For example, bounds 0..40 with stroke 4 give an oval 2..38 whose stroke
        // reaches exactly 0..40.
        val half = strokeWidth / 2
        val left = bounds.left + half
        val top = bounds.top + half
        val right = bounds.right - half
        val bottom = bounds.bottom - half
        oval.set(left, top, right, bottom)
        canvas.drawOval(oval, fillPaint)
        // Angles run clockwise from the right. Starting at 90 (bottom) and sweeping 180 passes
        // through the left side up to the top.
        canvas.drawArc(oval, 90f, 180f, false, leftPaint)
        // Starts at the top and sweeps through the right side back to the bottom, meeting the left
        // arc at both ends.
        canvas.drawArc(oval, 270f, 180f, false, rightPaint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        leftPaint.alpha = alpha
        rightPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        leftPaint.colorFilter = colorFilter
        rightPaint.colorFilter = colorFilter
    }
}
