package ca.talveno.mobile.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.trikot.viewmodels.toIntColor
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.min

/**
 * A comparative stat as a ring: the first team's share ([ratio]) runs clockwise from the top in its
 * colour, the second team's share runs the other way in its own, each scaled by its team ratio,
 * over an empty track. Animated in as the other comparative charts are.
 */
@Instrumented
class ComparativeStatsDonutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComparativeStatsChartView(context, attrs, defStyleAttr) {

    private val strokeWidth: Float = 8f.dpToPx
    private val ringRect = RectF()
    private val trackPaint = ringPaint(emptyTrackColor)
    private val firstPaint = ringPaint(emptyTrackColor)
    private val secondPaint = ringPaint(emptyTrackColor)

    private fun ringPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ComparativeStatsDonutView.strokeWidth
        this.color = color
    }

    fun applyDonutChart(viewModel: ComparativeStatDonutChartViewModel) {
        firstPaint.color = viewModel.firstColor.toIntColor()
        // A missing second colour leaves the second share on the track's colour.
        secondPaint.color = viewModel.secondColor?.toIntColor() ?: emptyTrackColor
        targetFirstRatio = viewModel.firstRatio
        targetSecondRatio = viewModel.secondRatio
        targetRatio = viewModel.ratio
        readyToAnimate = true
        setToStartingRatio()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height).toFloat()
        if (size <= strokeWidth) return
        val inset = strokeWidth / 2
        val left = (width - size) / 2 + inset
        val top = (height - size) / 2 + inset
        ringRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawArc(ringRect, 0f, 360f, false, trackPaint)
        firstPaint.alpha = (opacity * 255).toInt()
        secondPaint.alpha = (opacity * 255).toInt()
        canvas.drawArc(ringRect, -90f, 360f * ratio * firstRatio, false, firstPaint)
        canvas.drawArc(ringRect, -90f, -360f * (1f - ratio) * secondRatio, false, secondPaint)
    }
}

/**
 * Shows the chart's colours and ratios on the view; a null chart leaves it as it is.
 */
fun bindComparativeStatsDonutView(view: ComparativeStatsDonutView, viewModel: ComparativeStatDonutChartViewModel?) {
    viewModel?.let { view.applyDonutChart(it) }
}
