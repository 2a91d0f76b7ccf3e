/*
 * Draws a vertical line through the horizontal center of the view, spanning its full height, with
 * an optional filled dot centered on the top edge. The line's end points are recomputed on every
 * measure pass, and onDraw paints the dot first and then the line. The color, thickness, dot flag
 * and height share come from LineData emissions observed through the binding adapter. Each
 * emission is applied to the paints and to the ConstraintLayout vertical weight, so that sibling
 * lines split the height in proportion to their normalized spans.
 */
package ca.talveno.mobile.android.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.getCommonColorFromResource
import com.evtara.media.sdk.viewmodel.timeline.LineData
import com.evtara.media.sdk.viewmodel.timeline.LineViewModel
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.toIntColor
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Radius of the top dot, in pixels, read from a dimension resource.
     */
    private val dotRadius = resDimen(R.dimen.timeline_dot_radius)

    /**
     * Stays null until the first onMeasure, so a draw before measuring paints no line.
     */
    private var linePoints: FloatArray? = null

    private var drawCircle: Boolean = false

    // Paint used for the line
    private val strokePaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPxFloat
    }

    // Paint used for the dot
    private val fillPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    /**
     * drawLines reads points in groups of four, so this array is one segment. For example, a
     * 40x100 view gives [20, 0, 20, 100].
     */
    private fun computeLinePoints(viewWidth: Int, viewHeight: Int) {
        linePoints = floatArrayOf(
            viewWidth / 2F, // X of the start position of the line
            0F, // Y of the start position of the line
            viewWidth / 2F, // X of the end position of the line
            viewHeight.toFloat() // Y of the end position of the line
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw the circle at the top of the line
        if (drawCircle) {
            // The dot is centered at y = 0, so its upper half lies outside the view's bounds.
            canvas.drawCircle(measuredWidth / 2F, 0F, dotRadius.toFloat(), fillPaint)
        }
        // Draw the line
        linePoints?.let {
            canvas.drawLines(it, strokePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after super has set the measured size, so the line follows every size change.
        computeLinePoints(measuredWidth, measuredHeight)
    }

    private fun applyLineData(lineData: LineData) {
        drawCircle = lineData.drawCircle

        // The view must sit in a ConstraintLayout, or this cast throws a ClassCastException.
        val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        // The weight is the span length: start 0.2 and end 0.5 give a weight of about 0.3.
        // Reassigning layoutParams triggers a new layout with that weight.
        constraintLayoutParams.verticalWeight = lineData.endNormalizedPosition - lineData.startNormalizedPosition
        layoutParams = constraintLayoutParams

        val lineColor = context.getCommonColorFromResource(lineData.lineColor).toIntColor()
        strokePaint.color = lineColor
        fillPaint.color = lineColor
        // The thickness is in dp and is converted to pixels for the stroke.
        strokePaint.strokeWidth = lineData.thickness.dpToPxFloat
    }

    companion object {
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindViewModel(view: LineView, viewModel: LineViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            // Generic binding comes first; after that, every lineData emission during the owner's
            // lifecycle is reapplied to the view.
            com.dralanor.trikot.viewmodels.bindViewModel(view, viewModel, lifecycleOwnerWrapper)
            viewModel.lineData
                .observe(lifecycleOwnerWrapper.lifecycleOwner) { lineData: LineData ->
                    view.applyLineData(lineData)
                }
        }
    }
}
