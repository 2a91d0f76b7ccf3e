/*
 * Draws a line chart through normalized points and places one inflated marker view per chart item
 * on top of it. Each curveData emission, combined with the measured size, rebuilds the markers and
 * stores the points, and a separate curveData observer builds the stroke Paint. Setting the points
 * requests layout, and onMeasure pushes the new size into the subjects and rebuilds the Path from
 * the stored points. Setting the Paint invalidates, and onDraw strokes the Path. Nothing is drawn
 * until both a Paint and a measured size exist.
 */
package ca.talveno.mobile.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowChartItemBinding

import com.evtara.media.sdk.usecase.widgets.PointCoordinate
import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartCurveViewModel
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setMargins
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.toIntColor
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PathView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Lets data binding layouts call bindViewModel by setting both the view_model and
         * lifecycleOwnerWrapper attributes on this view.
         */
        @JvmStatic
        @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
        fun bindViewModel(view: PathView, viewModel: GameFlowChartCurveViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            view.bindViewModel(viewModel, lifecycleOwnerWrapper)
        }
    }

    private var paint: Paint? = null
        set(value) {
            // Invalidating here makes a new color, thickness or dash style show on the next draw
            // without waiting for a layout pass.
            field = value
            invalidate()
        }
    private val path = Path()
    /**
     * Marker sizes in pixels: markers start at the unselected size and switch to the selected size
     * while their item is selected.
     */
    private val selectedSize = resDimen(R.dimen.widgets_game_flow_item_size_selected)
    private val unselectedSize = resDimen(R.dimen.widgets_game_flow_item_size_unselected)
    /**
     * Both subjects start at 0, so markers can first be placed against a zero size and are placed
     * again once onMeasure pushes the real size.
     */
    private val widthSubject = Publishers.behaviorSubject(0)
    private val heightSubject = Publishers.behaviorSubject(0)

    private var normalizedCoordinates: List<PointCoordinate> = emptyList()
        set(value) {
            field = value
            // Requesting layout rather than invalidating is needed because the Path is only
            // rebuilt in onMeasure.
            requestLayout()
        }

    init {
        // A FrameLayout skips onDraw by default, so without this the curve would never be drawn.
        setWillNotDraw(false)
    }

    fun bindViewModel(viewModel: GameFlowChartCurveViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // distinctUntilChanged keeps repeated measures with the same size from rebuilding every
        // marker view.
        viewModel.curveData.safeCombine(
            widthSubject.distinctUntilChanged(),
            heightSubject.distinctUntilChanged()
        ).observe(lifecycleOwnerWrapper.lifecycleOwner) { (curveData, measuredWidth, measuredHeight) ->
            normalizedCoordinates = viewModel.chartData.rawElements.map {
                it.coordinate
            }
            createItemViews(viewModel.chartData.rawElements, curveData.lineColor, measuredWidth, measuredHeight, lifecycleOwnerWrapper)
        }
        viewModel.curveData.observe(lifecycleOwnerWrapper.lifecycleOwner) { paint ->
            val p = Paint().apply {
                // Takes the RGB of the line color but the alpha from curveData, so any alpha in
                // lineColor itself is ignored.
                color = Color(paint.lineColor.red, paint.lineColor.green, paint.lineColor.blue, paint.alpha).toIntColor()
                style = Paint.Style.STROKE
                strokeWidth = paint.thickness.dpToPxFloat

                if (paint.isDotted) {
                    // Dashes of 20 px drawn and 20 px gaps, starting at phase 0.
                    pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
                }
            }
            this.paint = p
        }
    }

    // Normalized y grows upward while view y grows downward, hence the flip.
    private fun toViewCoordinate(
        point: PointCoordinate,
        viewWidth: Int,
        viewHeight: Int,
        paddingLeft: Float,
        paddingRight: Float,
        paddingTop: Float,
        paddingBottom: Float
    ): PointCoordinate {
        // For a 300 by 200 view with 10 px padding on every side, the drawable area is 280 by 180,
        // so the point (0.5, 0.25) maps to (150, 145).
        val drawableWidth = (viewWidth - paddingLeft - paddingRight)
        val drawableHeight = (viewHeight - paddingTop - paddingBottom)

        return PointCoordinate(
            x = paddingLeft + (point.x * drawableWidth),
            y = paddingTop + ((1f - point.y) * drawableHeight)
        )
    }

    private fun createItemViews(
        items: List<ChartItemViewModel>,
        curveColor: Color,
        measuredWidth: Int,
        measuredHeight: Int,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        // Each emission rebuilds all markers from scratch, so old markers would otherwise pile up
        // under the new ones.
        removeAllViews()

        items.forEach { item: ChartItemViewModel ->
            val itemBinding = ViewWidgetGameFlowChartItemBinding.inflate(LayoutInflater.from(context), this, false)
            itemBinding.selectedCircle.setColorFilter(curveColor.toIntColor())
            itemBinding.setVariables(item, lifecycleOwnerWrapper.lifecycleOwner)

            // Top-start gravity makes the margins set below act as absolute offsets from the
            // padded origin.
            val params = LayoutParams(unselectedSize, unselectedSize).apply {
                gravity = Gravity.START or Gravity.TOP
            }
            addView(itemBinding.root, params)

            item.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) { selected ->
                val desiredSize = if (selected) selectedSize else unselectedSize
                itemBinding.root.apply {
                    layoutParams = layoutParams.apply {
                        width = desiredSize
                        height = desiredSize
                    }
                    // Selected markers sit above goal markers, which sit above the rest, so an
                    // enlarged selected marker is not hidden by its neighbours.
                    elevation = if (selected) 2f else if (item.isGoal()) 1f else 0f
                }
                itemBinding.selectedCircle.isVisible = selected
                val coordinate = toViewCoordinate(
                    item.coordinate,
                    measuredWidth,
                    measuredHeight,
                    paddingLeft.toFloat(),
                    paddingRight.toFloat(),
                    paddingTop.toFloat(),
                    paddingBottom.toFloat()
                )
                // Centers the marker on the curve point: with a 40 px marker at x 150, the left
                // edge lands at 130.
                val x = coordinate.x - desiredSize / 2
                val y = coordinate.y - desiredSize / 2

                // FrameLayout already offsets children by the padding, which toViewCoordinate also
                // added, so it is subtracted here: with 10 px padding the margin is 120 and the
                // marker still lands at 130.
                itemBinding.root.setMargins(
                    (x - paddingLeft).toInt(),
                    (y - paddingTop).toInt(),
                    0,
                    0
                )
            }
        }
    }

    private fun updatePath(viewWidth: Int, viewHeight: Int, paddingLeft: Float, paddingRight: Float, paddingTop: Float, paddingBottom: Float) {
        val newPath = Path()

        // An empty list leaves the path empty, and a single point gives only a moveTo, so no line
        // is drawn.
        normalizedCoordinates.map {
            toViewCoordinate(
                it,
                viewWidth,
                viewHeight,
                paddingLeft,
                paddingRight,
                paddingTop,
                paddingBottom
            )
        }.forEachIndexed { index, viewCoordinate ->
            if (index == 0) {
                newPath.moveTo(viewCoordinate.x, viewCoordinate.y)
            } else {
                newPath.lineTo(viewCoordinate.x, viewCoordinate.y)
            }
        }

        // The field is a val, so the new path is copied into it instead of replacing it.
        path.reset()
        path.addPath(newPath)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until the first curveData emission has set a Paint, the view draws only its background.
        paint?.let {
            canvas.drawPath(path, it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        // Feeding the measured size back to the subjects is what lets bindViewModel place markers
        // in pixels that match the drawn path.
        widthSubject.value = measuredWidth
        heightSubject.value = measuredHeight

        updatePath(
            viewWidth = measuredWidth,
            viewHeight = measuredHeight,
            paddingLeft = paddingLeft.toFloat(),
            paddingRight = paddingRight.toFloat(),
            paddingTop = paddingTop.toFloat(),
            paddingBottom = paddingBottom.toFloat()
        )
    }
}
