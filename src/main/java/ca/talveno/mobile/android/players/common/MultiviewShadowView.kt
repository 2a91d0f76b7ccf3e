/*
 * Draws a blurred black rectangular outline inset inside the view's bounds, on top of a fixed
 * background colour. The outline path is rebuilt after every measure pass, so it always matches
 * the current size. Each draw pass strokes that path before the default view drawing.
 */
package ca.talveno.mobile.android.players.common

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import ca.talveno.mobile.android.R
import com.dralanor.coffeeshop.extensions.dpToPx

class MultiviewShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * SRC mode makes the stroke replace the pixels beneath it rather than blend with them.
     */
    private val xferMode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    private val strokeWidth = 8f
    private val shadowColor = 0xFF000000.toInt()
    private val shadowOffsetX = 2.dpToPx.toFloat()
    private val shadowOffsetNegX = -2.dpToPx.toFloat()
    private val shadowInset = 6.dpToPx.toFloat()
    private val shadowOffsetY = -2.dpToPx.toFloat()
    /**
     * Float.MIN_VALUE is the smallest positive float, so adding it to the inset changes the top
     * edge by practically nothing.
     */
    private val minOffset = Float.MIN_VALUE

    private val shadowPath = Path()
    private val blurRadius = 25f
    /**
     * The 25 px blur is much wider than the 8 px stroke, so the outline spreads into a soft
     * shadow.
     */
    private val blurFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = shadowColor
        strokeWidth = this@MultiviewShadowView.strokeWidth
        xfermode = xferMode
        maskFilter = blurFilter
    }

    init {
        setBackgroundColor(context.getColor(R.color.quaternaryBackgroundColor))
        // Make sure onDraw is called so the shadow gets drawn
        setWillNotDraw(false)
    }

    private fun drawShadow(canvas: Canvas) {
        canvas.save()
        canvas.drawPath(shadowPath, shadowPaint)
        canvas.restore()
    }

    /**
     * The path uses measuredWidth and measuredHeight, so it is only correct after onMeasure has
     * run.
     */
    private fun updateShadowPath() {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        shadowPath.reset()
        // At a scale where 2.dpToPx is 2 and 6.dpToPx is 6, a 100 by 50 view is traced from (98,
        // 6) to (2, 6), then down to (2, 48), across to (98, 48) and back up to the start.
        shadowPath.moveTo(width + shadowOffsetNegX, minOffset + shadowInset)
        shadowPath.lineTo(shadowOffsetX, minOffset + shadowInset)
        shadowPath.lineTo(shadowOffsetX, height + shadowOffsetY)
        shadowPath.lineTo(width + shadowOffsetNegX, height + shadowOffsetY)
        shadowPath.lineTo(width + shadowOffsetNegX, minOffset + shadowInset)
    }

    override fun onDraw(canvas: Canvas) {
        // The shadow is drawn before super.onDraw, so anything drawn by the default onDraw appears
        // above it.
        drawShadow(canvas)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The path is refreshed on every measure pass, so a size change is reflected in the next
        // draw.
        updateShadowPath()
    }
}
