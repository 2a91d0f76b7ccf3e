/*
 * A RecyclerView that locks each gesture's scrolling to one axis. A down event seen in
 * onInterceptTouchEvent records the start point, and a later move in onTouchEvent that travels
 * past 10 pixels sets the layout manager's lockedScrollingOrientation from the larger axis delta.
 * An idle scroll state clears the lock again. Every intercepted and handled event is also passed
 * to statsTouchListener.
 */
package ca.talveno.mobile.android.common.view.stats

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

@Instrumented
class StatsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    private var awaitingScrollOrientation: Boolean = false
    private var touchDownX: Float = 0F
    private var touchDownY: Float = 0F
    var statsTouchListener: OnTouchListener? = null
    var autoScrollToSelectedColumn: Boolean = true

    /**
     * This cast throws when the adapter is null or not a StatsAdapter.
     */
    override fun getAdapter(): StatsAdapter {
        return super.getAdapter() as StatsAdapter
    }

    /**
     * This cast throws when no StatsLayoutManager is set, and both onScrollStateChanged and
     * onTouchEvent go through it.
     */
    override fun getLayoutManager(): StatsLayoutManager {
        return super.getLayoutManager() as StatsLayoutManager
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        statsTouchListener?.onTouch(this, motionEvent)
        when (motionEvent.action) {
            // Action 0 is ACTION_DOWN; it stores the start point and arms orientation detection
            // for the moves that follow.
            0 -> {
                touchDownX = motionEvent.x
                touchDownY = motionEvent.y
                awaitingScrollOrientation = true
            }
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val statsLayoutManager = layoutManager
        when (state) {
            // State 0 is SCROLL_STATE_IDLE; clearing the lock lets the next gesture choose its own
            // orientation.
            0 -> {
                statsLayoutManager.lockedScrollingOrientation = null
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {

        val statsLayoutManager = layoutManager
        statsTouchListener?.onTouch(this, motionEvent)
        when (motionEvent.action) {
            // Action 2 is ACTION_MOVE. Once the pointer is more than 10 pixels from the down
            // point, the larger delta picks the axis, so dx 12 and dy 5 give HORIZONTAL, and equal
            // deltas give VERTICAL. Dropping the flag keeps that lock for the rest of the gesture.
            2 -> {
                if (awaitingScrollOrientation) {
                    val distance = dist(touchDownX, touchDownY, motionEvent)
                    if (distance > 10f) {
                        statsLayoutManager.lockedScrollingOrientation = if (abs(motionEvent.x - touchDownX) > abs(motionEvent.y - touchDownY)) { // HORIZONTAL
                            LinearLayoutManager.HORIZONTAL
                        } else { // VERTICAL
                            LinearLayoutManager.VERTICAL
                        }
                        awaitingScrollOrientation = false
                    }
                }
            }
        }

        return super.onTouchEvent(motionEvent)
    }

    @Suppress("MagicNumber")
    private fun dist(x: Float, y: Float, event: MotionEvent): Float {
        return sqrt((x - event.x).pow(2) + (y - event.y).pow(2))
    }

    companion object
}
