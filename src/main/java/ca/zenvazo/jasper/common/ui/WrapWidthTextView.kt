/*
 * Shrinks the measured width of a text view to its widest laid-out line plus compound padding,
 * keeping the height from the normal measure.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.JvmOverloads
import kotlin.math.ceil

class WrapWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val textLayout = layout ?: return

        var maxWidth = 0f
        for (i in 0 until textLayout.lineCount) {
            if (textLayout.getLineWidth(i) > maxWidth) {
                maxWidth = textLayout.getLineWidth(i)
            }
        }

        // Line widths are fractional, so rounding up avoids clipping; for example, lines of 80.2
        // and 95.4 px with 8 px padding on each side give 96 + 16 = 112.
        val width = ceil(maxWidth).toInt() + compoundPaddingLeft + compoundPaddingRight
        setMeasuredDimension(width, measuredHeight)
    }
}
