/*
 * Draws text with an optional outline. When strokeWith is positive, onDraw paints the text twice:
 * first as a black stroke of that width, then as a normal fill in the text's own color. Setting
 * strokeWith redraws the view.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CaptionsStylingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var strokeWith: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var drawingStroke = false

    override fun invalidate() {
        // setTextColor inside onDraw calls invalidate. Skipping it while drawingStroke is set
        // keeps the color swaps from scheduling another draw.
        if (drawingStroke) {
            return
        }

        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWith > 0) {
            drawingStroke = true
            val textColor = currentTextColor
            setTextColor(Color.BLACK)
            paint.strokeWidth = strokeWith
            paint.style = Paint.Style.STROKE
            super.onDraw(canvas)
            // The color and paint are restored before the fill pass, so the fill draws over the
            // outline and later draws start from a plain fill.
            setTextColor(textColor)
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
            drawingStroke = false
            super.onDraw(canvas)
        } else {
            super.onDraw(canvas)
        }
    }
}
