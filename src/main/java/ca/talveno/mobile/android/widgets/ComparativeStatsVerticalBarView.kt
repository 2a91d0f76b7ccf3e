/*
 * Draws a vertical comparison made of a top bar and a bottom bar split around a gap, each with a
 * centred text label beyond its outer end. The data-binding entry point bindViewModel copies
 * colours and target ratios from a RegularComparativeStatListItemViewModel into the inherited
 * chart state and subscribes to the left and right label streams, which land in topText and
 * bottomText. Geometry is recomputed in onLayoutChart, reached from onLayout, from the inherited
 * ratio, firstRatio and secondRatio into four reused RectF fields. onDraw only paints those rects
 * and labels.
 */
package ca.talveno.mobile.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.toIntColor
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

@Instrumented
class ComparativeStatsVerticalBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComparativeStatsChartView(context, attrs, defStyleAttr), ViewTreeObserver.OnScrollChangedListener {

    /**
     * Pixel gap between the two bars; half of it is taken from each side of the split point.
     */
    private val barMiddleGap: Int = resDimen(R.dimen.comparative_stats_vertical_widget_bar_middle_gap)
    /**
     * Smallest length in pixels either bar keeps, enforced through the clamp on the split point in
     * onLayoutChart.
     */
    private val minBarWidth: Int = resDimen(R.dimen.comparative_stats_widget_min_bar_width)
    private val topBarPaint: Paint = Paint()
    private val bottomBarPaint: Paint = Paint()
    /**
     * Label size and gap are also used to reserve room at each bar's outer end so its label can
     * fit inside the view.
     */
    private val labelTextSize: Float = 12f.dpToPx
    private val labelGap: Float = 4f.dpToPx
    private var labelPaint: Paint = Paint()

    /**
     * Reused on every layout pass so onDraw allocates nothing; the two label rects only carry an
     * anchor point in left and top.
     */
    private val topBarRect: RectF = RectF()
    private val bottomBarRect: RectF = RectF()
    private val topLabelRect: RectF = RectF()
    private val bottomLabelRect: RectF = RectF()

    /**
     * Changing label text repaints right away; bar geometry is not recomputed, since text plays no
     * part in it.
     */
    var topText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    var bottomText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Colour setters only update the paint, so the new colour shows on the next draw.
     */
    var topColor: Int = Color.WHITE
        set(value) {
            field = value
            topBarPaint.color = value
        }

    var bottomColor: Int = Color.WHITE
        set(value) {
            field = value
            bottomBarPaint.color = value
        }

    init {

        // Layout-editor previews get full-length bars and brand colours so the view shows
        // something without a view model.
        if (isInEditMode) {
            firstRatio = 1f
            secondRatio = 1f
            ratio = 1f
            topColor = resColor(R.color.brandRedColor)
            bottomColor = resColor(R.color.brandBlueColor)
        }

        // Centre alignment makes the x passed to drawText the middle of the text, which is why
        // labels are anchored at half the view width.
        labelPaint.color = resColor(R.color.quaternaryBackgroundColor)
        labelPaint.textSize = labelTextSize
        labelPaint.typeface = Typeface.DEFAULT_BOLD
        labelPaint.textAlign = Paint.Align.CENTER
    }

    private fun applyStatBar(viewModel: RegularComparativeStatListItemViewModel) {
        topColor = viewModel.statBar.leftColor.toIntColor()
        bottomColor = viewModel.statBar.rightColor.toIntColor()
        // Each stat ratio is lowered by 0.01 before it becomes a target; for example a leftRatio
        // of 0.6 becomes 0.59.
        targetFirstRatio = viewModel.statBar.leftRatio - 0.01f
        targetSecondRatio = viewModel.statBar.rightRatio - 0.01f
        targetRatio = viewModel.statBar.ratio
        readyToAnimate = true
        setToStartingRatio()
    }

    private fun applyBottomLabel(bottomLabel: String) {
        bottomText = bottomLabel
    }

    private fun applyTopLabel(topLabel: String) {
        topText = topLabel
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bars are painted before labels, so a label that reaches into a bar stays on top of it.
        canvas.drawRect(topBarRect, topBarPaint)
        canvas.drawRect(bottomBarRect, bottomBarPaint)
        // Labels use the rect's left and top as text x and baseline y; right and bottom are left
        // at zero and unused.
        canvas.drawText(topText, topLabelRect.left, topLabelRect.top, labelPaint)
        canvas.drawText(bottomText, bottomLabelRect.left, bottomLabelRect.top, labelPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        onLayoutChart()
    }

    override fun onLayoutChart() {

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Before the first real layout the size is zero, and the height is divided by below, so
        // nothing is computed until both sides are non-zero.
        if (viewWidth == 0f) return
        if (viewHeight == 0f) return

        // Integer division: an odd gap loses one pixel here.
        val halfBarGap = barMiddleGap / 2
        val heightLeft = viewHeight
        // Minimum bar length plus half the gap, as a fraction of the height; for example height
        // 200, minBarWidth 10 and gap 4 give (10 + 2) / 200 = 0.06.
        val halfMinBarWidth = (minBarWidth + halfBarGap) / heightLeft

        // The split point is clamped so each side keeps at least that fraction; with the numbers
        // above a ratio of 0.5 gives barYStart 100, while 0.02 is raised to 0.06, giving 12.
        val barYStart = ratio.coerceIn(halfMinBarWidth, 1f - halfMinBarWidth) * heightLeft

        // Room reserved for a label grows with the target ratio, so a full-length bar still leaves
        // space for its label at the view edge; with 16 px of label plus gap and a target of 0.59
        // this is about 9.4.
        val topBarPaddingAllowance: Float = (labelGap + labelTextSize) * targetFirstRatio
        val bottomBarPaddingAllowance = (labelGap + labelTextSize) * targetSecondRatio

        val startBottomBarTop = barYStart + halfBarGap
        val startTopBarBottom = barYStart - halfBarGap
        // The top bar grows upward from the split by firstRatio of the space above it, and min
        // keeps its top from passing its bottom; firstRatio 0.6, barYStart 100 and allowance 9.4
        // give a top of 49.4 and a bottom of 98.
        val startTopBarTop =
            min((1f - firstRatio) * barYStart + topBarPaddingAllowance, startTopBarBottom)

        // Mirror of the top bar: it grows downward by secondRatio of the space below the split,
        // and max keeps its length from going negative; secondRatio 0.4, height 200 and allowance
        // 6.2 give 100 + 40 - 6.2 = 133.8, starting from a top of 102.
        val startBottomBarBottom =
            max(
                barYStart + secondRatio * (heightLeft - barYStart) - bottomBarPaddingAllowance,
                startBottomBarTop
            )

        topBarRect.set(0f, startTopBarTop, viewWidth, startTopBarBottom)
        // The top label baseline sits labelGap above the top bar, so the text lies above it.
        topLabelRect.set(viewWidth / 2, startTopBarTop - labelGap, 0f, 0f)

        bottomBarRect.set(0f, startBottomBarTop, viewWidth, startBottomBarBottom)
        // The bottom label baseline is pushed a further text height down, so the text hangs below
        // the bar instead of overlapping it.
        bottomLabelRect.set(
            viewWidth / 2,
            startBottomBarBottom + labelGap + labelTextSize,
            0f,
            0f
        )
    }

    companion object {
        /**
         * Left label maps to the top bar and right to the bottom, matching how applyStatBar maps
         * the left and right colours and ratios.
         */
        private fun onLeftLabelChanged(view: ComparativeStatsVerticalBarView, leftLabel: String) {
            view.applyTopLabel(leftLabel)
        }

        private fun onRightLabelChanged(view: ComparativeStatsVerticalBarView, rightLabel: String) {
            view.applyBottomLabel(rightLabel)
        }

        /**
         * Bar values are read once at bind time; only the two label texts are observed, tied to
         * the wrapper's lifecycle owner.
         */
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindViewModel(
            view: ComparativeStatsVerticalBarView,
            viewModel: RegularComparativeStatListItemViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
        ) {
            view.applyStatBar(viewModel)
            viewModel.leftLabel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { onLeftLabelChanged(view, it) }
            viewModel.rightLabel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { onRightLabelChanged(view, it) }
        }
    }
}
