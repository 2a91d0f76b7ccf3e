package ca.talveno.mobile.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityGraphViewModel
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.toIntColor
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The win probability widget's graph area (also the placeholder the loading shimmer runs over).
 * It tells the widget where its rows stand, so the team names, logos and percentages line up with
 * them, and where the cursor stands, so the team details follow it.
 *
 * Bound to a graph view model, it draws the first team's win probability over the game: x is the
 * game's progress (0 to 1, left to right), y the probability (1 at the top row, an even game on the
 * middle row). The area between the curve and the middle row takes the first team's colour above
 * the middle and the second team's below it; the cursor is a vertical line, and the selected play a
 * dot on the curve. Touching the graph moves the view model's cursor.
 */
@Instrumented
class WinProbabilityGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var anchorChangedListener: ((List<Float>) -> Unit)? = null
    private var cursorPositionChangedListener: ((Float) -> Unit)? = null

    private var viewModel: WinProbabilityGraphViewModel? = null
    private var graphData = WinProbabilityGraphData()
    private var cursorPosition: Float? = null
    private var selectedPlay: WinProbabilityGraphData.Point? = null

    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPxFloat
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPxFloat
        color = resColor(R.color.secondaryTextColor)
    }
    private val selectedPlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = resColor(R.color.primaryTextColor)
    }
    private val selectedPlayRadius = 4.dpToPxFloat
    private val curve = Path()
    private val area = Path()

    /**
     * Draws the view model's graph, and follows its cursor and selected play; the cursor listener is
     * told the cursor's x each time it moves.
     */
    fun bind(viewModel: WinProbabilityGraphViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        graphData = viewModel.graphData
        viewModel.cursorPosition.observe(lifecycleOwnerWrapper.lifecycleOwner) { position ->
            cursorPosition = position
            position?.let { cursorPositionChangedListener?.invoke(toViewX(it)) }
            invalidate()
        }
        viewModel.selectedPlay.observe(lifecycleOwnerWrapper.lifecycleOwner) { play ->
            selectedPlay = play
            invalidate()
        }
        invalidate()
    }

    /**
     * The five row anchors, as y offsets from the top of this view's parent: the top row (the first
     * team's full probability), the first team's logo row, the even middle row, the second team's
     * logo row and the bottom row (the second team's full probability). A new listener is told the
     * current anchors at once when the view is already laid out.
     */
    fun onAnchorChanged(listener: (List<Float>) -> Unit) {
        anchorChangedListener = listener
        if (height > 0) listener(anchors())
    }

    /**
     * The cursor's x, in this view's coordinates, each time the user touches or drags over the graph.
     */
    fun onCursorPositionChanged(listener: (Float) -> Unit) {
        cursorPositionChangedListener = listener
    }

    private fun anchors(): List<Float> {
        val top = this.top + paddingTop.toFloat()
        val rowHeight = (height - paddingTop - paddingBottom) / 4f
        return List(5) { index -> top + rowHeight * index }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        anchorChangedListener?.invoke(anchors())
        cursorPosition?.let { cursorPositionChangedListener?.invoke(toViewX(it)) }
    }

    private fun graphWidth() = (width - paddingLeft - paddingRight).toFloat()

    private fun graphHeight() = (height - paddingTop - paddingBottom).toFloat()

    private fun toViewX(x: Float) = paddingLeft + x * graphWidth()

    private fun toGraphX(viewX: Float) = if (graphWidth() > 0) (viewX - paddingLeft) / graphWidth() else 0f

    private fun toViewY(y: Float) = paddingTop + (1 - y) * graphHeight()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = graphData.points
        if (points.isEmpty() || graphWidth() <= 0 || graphHeight() <= 0) return
        val middle = toViewY(0.5f)
        curve.reset()
        area.reset()
        area.moveTo(toViewX(points.first().x), middle)
        points.forEachIndexed { index, point ->
            if (index == 0) curve.moveTo(toViewX(point.x), toViewY(point.y)) else curve.lineTo(toViewX(point.x), toViewY(point.y))
            area.lineTo(toViewX(point.x), toViewY(point.y))
        }
        area.lineTo(toViewX(points.last().x), middle)
        area.close()
        drawHalf(canvas, paddingTop.toFloat(), middle, graphData.topColor.toIntColor())
        drawHalf(canvas, middle, (height - paddingBottom).toFloat(), graphData.bottomColor.toIntColor())
        cursorPosition?.let { x ->
            canvas.drawLine(toViewX(x), paddingTop.toFloat(), toViewX(x), (height - paddingBottom).toFloat(), cursorPaint)
        }
        selectedPlay?.let { play ->
            canvas.drawCircle(toViewX(play.x), toViewY(play.y), selectedPlayRadius, selectedPlayPaint)
        }
    }

    /** The area and the curve between two heights, in one team's colour. */
    private fun drawHalf(canvas: Canvas, top: Float, bottom: Float, color: Int) {
        canvas.save()
        canvas.clipRect(0f, top, width.toFloat(), bottom)
        areaPaint.color = color
        areaPaint.alpha = AREA_ALPHA
        canvas.drawPath(area, areaPaint)
        linePaint.color = color
        canvas.drawPath(curve, linePaint)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val viewModel = viewModel
        val listener = cursorPositionChangedListener
        if (viewModel == null && listener == null) return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The parent keeps its scroll while the cursor is dragged over the graph.
                parent?.requestDisallowInterceptTouchEvent(true)
                val x = MathUtils.clamp(event.x, paddingLeft.toFloat(), (width - paddingRight).toFloat())
                if (viewModel != null) {
                    // The view model's cursor (kept within the game's points) tells the listener.
                    viewModel.setIsDraggingCursor(true)
                    viewModel.setCursorPosition(toGraphX(x))
                } else {
                    listener?.invoke(x)
                }
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewModel?.setIsDraggingCursor(false)
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    private companion object {
        /** The area under the curve is drawn at about a third of the team colour's opacity. */
        const val AREA_ALPHA = 80
    }
}
