/*
 * Draws one chart axis, horizontal or vertical: an axis line, a short tick at each marker position
 * and a text label per marker. bindViewModel sets the orientation, sizes the view along that axis
 * and subscribes to the marker list, and each update stores marker positions in the 0 to 1 range
 * along with their texts. Storing positions, and every measure pass, rebuild the pixel geometry
 * into float arrays and label points, and onDraw only paints them. Because every rebuild reads
 * xAxis, it has to be set before markers arrive.
 */
package ca.talveno.mobile.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.drawTextAtCenterHorizontalTopPosition
import ca.talveno.mobile.android.common.utils.drawTextAtRightCenterVerticalPosition
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.usecase.widgets.PointCoordinate
import com.evtara.media.sdk.viewmodel.widgets.gameflow.ChartAxisMarkerViewModel
import com.evtara.media.sdk.viewmodel.widgets.gameflow.ChartAxisViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@Instrumented
class GraphAxisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set by bindViewModel; false means a vertical axis drawn at the view's right edge.
     */
    private var xAxis: Boolean = false
    /**
     * Ticks extend this far on each side of the axis line.
     */
    private val tickHalfSize = 4.dpToPxFloat
    private val labelOffset = 6.dpToPxFloat

    private val gridPaint = Paint().apply {
        color = resColor(R.color.quinaryImageTintColor)
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPxFloat
    }

    private val labelPaint = TextPaint().apply {
        textSize = 12.dpToPxFloat
        textAlign = Paint.Align.LEFT
        color = resColor(R.color.primaryTextColor)
    }

    /**
     * Marker positions from 0 to 1 along the axis; assigning them rebuilds all geometry using the
     * last measured size, which is zero before the first measure.
     */
    private var normalizedPositions: List<Float> = emptyList()
        set(value) {
            field = value
            rebuildLines(measuredWidth, measuredHeight, xAxis)
        }

    /**
     * Line buffers in drawLines format, four floats per segment: x0, y0, x1, y1.
     */
    private var gridLines: FloatArray = FloatArray(0)
    private var tickLines: FloatArray = FloatArray(0)
    private var labelPositions: List<PointCoordinate> = emptyList()
    private var labelTexts: List<String> = emptyList()

    fun bindViewModel(viewModel: ChartAxisViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        xAxis = viewModel.isX
        when {
            // The length in dp is converted to pixels and padding is added on top, so the marked
            // span itself keeps that length; the x axis adds only right padding.
            viewModel.isX -> setWidth(viewModel.totalLengthPixelUnits.dpToPx + paddingRight)
            else -> setHeight(
                viewModel.totalLengthPixelUnits.dpToPx + paddingTop + paddingBottom
            )
        }
        // Subscribed after xAxis is set above, since each marker update rebuilds geometry for that
        // orientation.
        viewModel.markersList.elements.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { updateMarkers(this, it) }
    }

    private fun updateMarkers(view: GraphAxisView, markers: List<ChartAxisMarkerViewModel>) {
        // Positions are stored first, which rebuilds labelPositions, and texts follow; mapNotNull
        // drops markers with no text, so the two lists can differ in length.
        view.normalizedPositions = markers.map { it.normalizedPosition }
        view.labelTexts = markers.mapNotNull { it.markerText.text.getOrNull() }
        view.invalidate()
    }

    private fun drawGridLines(canvas: Canvas) {
        canvas.drawLines(gridLines, gridPaint)
    }

    private fun drawLabels(canvas: Canvas) {
        val texts = labelTexts
        val positions = labelPositions

        // With mismatched counts, such as three positions and two texts, no label is drawn at all,
        // since pairing by index would put texts at the wrong points.
        if (texts.size != positions.size) return

        texts.forEachIndexed { index, text ->
            val position = positions[index]
            when {
                // On the x axis the label is centred under its tick, labelOffset below the line;
                // on the y axis it ends labelOffset left of the tick and is centred on it
                // vertically.
                xAxis -> canvas.drawTextAtCenterHorizontalTopPosition(
                    text,
                    position.x,
                    position.y + labelOffset,
                    labelPaint
                )
                else -> canvas.drawTextAtRightCenterVerticalPosition(
                    text,
                    position.x - labelOffset,
                    position.y,
                    labelPaint,
                )
            }
        }
    }

    private fun drawTickLines(canvas: Canvas) {
        canvas.drawLines(tickLines, gridPaint)
    }

    /**
     * Flattens a point into the x, y pair that drawLines expects.
     */
    private fun Float.toPointValues(viewWidth: Int, viewHeight: Int, xAxis: Boolean) =
        this.toCoordinate(viewWidth.toFloat(), viewHeight.toFloat(), xAxis).let {
            listOf(it.x, it.y)
        }

    private fun Float.toCoordinate(viewWidth: Float, viewHeight: Float, xAxis: Boolean) =
        when {
            // On the x axis the position runs across the width inside left and right padding at y
            // = 0, so width 300, padding 20 each and 0.5 give x 150; on the y axis x is the right
            // edge and 0 maps to the bottom, so height 220, padding 10 each and 0.25 give y 10 +
            // 0.75 * 200 = 160.
            xAxis -> PointCoordinate(paddingLeft + (this * ((viewWidth - paddingLeft) - paddingRight)), 0f)
            else -> PointCoordinate(viewWidth, paddingTop + ((1f - this) * (viewHeight - paddingTop - paddingBottom)))
        }

    private fun rebuildLines(viewWidth: Int, viewHeight: Int, xAxis: Boolean) {
        // Normalized 0 and 1 give the two ends of the single axis line, four floats in total.
        gridLines = listOf(0f, 1f).map { it.toPointValues(viewWidth, viewHeight, xAxis) }.flatten().toFloatArray()
        labelPositions = normalizedPositions.map { it.toCoordinate(viewWidth.toFloat(), viewHeight.toFloat(), xAxis) }
        tickLines = normalizedPositions.map {
            val coordinate = it.toCoordinate(viewWidth.toFloat(), viewHeight.toFloat(), xAxis)
            when {
                // Ticks cross the axis, vertical on the x axis and horizontal on the y axis, each
                // 2 * tickHalfSize long.
                xAxis -> listOf(coordinate.x, coordinate.y - tickHalfSize, coordinate.x, coordinate.y + tickHalfSize)
                else -> listOf(coordinate.x - tickHalfSize, coordinate.y, coordinate.x + tickHalfSize, coordinate.y)
            }
        }.flatten().toFloatArray()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The order sets the layering: axis line, then ticks, then labels on top.
        drawGridLines(canvas)
        drawTickLines(canvas)
        drawLabels(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Geometry depends on the measured size, so lines are rebuilt after each measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rebuildLines(measuredWidth, measuredHeight, xAxis)
    }

    companion object {
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindViewModel(
            view: GraphAxisView,
            viewModel: ChartAxisViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
        ) {
            // Data-binding entry point; it forwards to the member bindViewModel.
            view.bindViewModel(viewModel, lifecycleOwnerWrapper)
        }
    }
}
