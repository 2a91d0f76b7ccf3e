package ca.talveno.mobile.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The win probability widget's graph area (also the placeholder the loading shimmer runs over).
 * It tells the widget where its rows stand, so the team names, logos and percentages line up with
 * them, and where the user puts the cursor, so the team details follow it.
 */
@Instrumented
class WinProbabilityGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var anchorChangedListener: ((List<Float>) -> Unit)? = null
    private var cursorPositionChangedListener: ((Float) -> Unit)? = null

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
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = cursorPositionChangedListener ?: return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The parent keeps its scroll while the cursor is dragged over the graph.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener(MathUtils.clamp(event.x, paddingLeft.toFloat(), (width - paddingRight).toFloat()))
                true
            }
            else -> super.onTouchEvent(event)
        }
    }
}
