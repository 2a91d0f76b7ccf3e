/*
 * Draws the text twice: first filled in the current text color, then stroked with a configured
 * width and color, so the text appears outlined. Stroke color and width come from styled
 * attributes and default to the text color and zero. A width of zero skips the stroke pass. Color
 * swaps during drawing set a flag that turns invalidate into a no-op, so they do not schedule
 * another draw.
 */
package ca.talveno.mobile.android.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import ca.talveno.mobile.android.R

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [TextView] that draws an outline (stroke) around its text.
 */
@Instrumented
class OutlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(
        context,
        attrs,
        defStyleAttr
    ) {
    private var strokeColor = 0
    private var strokeWidth = 0f
    /**
     * While true, invalidate does nothing; it is set only around setTextColor so color swaps
     * inside onDraw cannot trigger endless redraws.
     */
    private var suppressInvalidate = false

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.OutlineTextView)
            strokeColor = array.getColor(R.styleable.OutlineTextView_textStrokeColor, currentTextColor)
            strokeWidth = array.getDimension(R.styleable.OutlineTextView_textStrokeWidth, 0f)
            array.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = 0f
        }
    }

    override fun invalidate() {
        if (!suppressInvalidate) super.invalidate()
    }

    private fun setTextColorWithoutRedraw(color: Int) {
        suppressInvalidate = true
        try {
            this.setTextColor(color)
        } finally {
            suppressInvalidate = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0f) {
            val p = paint
            p.style = Paint.Style.FILL
            super.onDraw(canvas)

            // Saved before the stroke pass so the fill color can be restored; otherwise the next
            // frame's fill would use the stroke color.
            val tempColors = currentTextColor
            p.style = Paint.Style.STROKE
            p.strokeWidth = strokeWidth
            setTextColorWithoutRedraw(strokeColor)
            super.onDraw(canvas)

            // restore
            setTextColorWithoutRedraw(tempColors)
        } else {
            super.onDraw(canvas)
        }
    }
}
