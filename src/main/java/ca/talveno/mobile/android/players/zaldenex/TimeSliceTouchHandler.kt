package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration

import com.dralanor.coffeeshop.util.screen.DimenUtils

/**
 * Responsible for recognizing user gestures on the Timeslice player, using [TimeSliceGestureRecognizer], a [GestureDetector]
 * and a [ScaleGestureDetector], as well as preventing them from being triggered when a touch starts on the edges of the screen.
 *
 * `superTouchEventHandled` is a boolean to notify this class if the super implementation has already handled the incoming event.
 */
class TimeSliceTouchHandler(
    private val context: Context,
    private val gestureRecognizer: TimeSliceGestureRecognizer
) {
    private val viewConfiguration = ViewConfiguration.get(context)
    private val gestureDetector = GestureDetector(context, gestureRecognizer).apply {
        // Long press is turned off, so holding a finger still never fires onLongPress on the
        // recognizer.
        setIsLongpressEnabled(false)
    }
    private val scaleGestureDetector = ScaleGestureDetector(context, gestureRecognizer)
    private var touchStartedInEdge = false

    /**
     * Edge zone means within the scaled edge slop of any screen side. Example: with a 24px slop on
     * a 1080px-wide screen, x < 24 or x > 1056 counts as an edge.
     */
    private fun isInEdgeZone(event: MotionEvent): Boolean {
        val padding = viewConfiguration.scaledEdgeSlop
        val width = DimenUtils.getScreenWidth(context)
        val height = DimenUtils.getScreenHeight(context)

        val xRightEdge = event.x > width - padding
        val xLeftEdge = event.x < padding
        val yTopEdge = event.y < padding
        val yBottomEdge = event.y > height - padding

        return xRightEdge || xLeftEdge || yTopEdge || yBottomEdge
    }

    /**
     * For a touch that started in an edge zone, returns [superTouchEventHandled] without running the detectors.
     * Otherwise returns true if the super implementation or any of the gesture detectors handled the event.
     */
    fun onTouchEvent(event: MotionEvent, superTouchEventHandled: Boolean): Boolean {
        // Only ACTION_DOWN can set the flag. It then holds for the whole gesture, even if the
        // finger moves to the centre.
        if ((event.actionMasked == MotionEvent.ACTION_DOWN) && isInEdgeZone(event)) {
            touchStartedInEdge = true
        }
        if (touchStartedInEdge) {
            // The flag is cleared on UP or CANCEL, so the next gesture is judged again from its
            // own DOWN.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                touchStartedInEdge = false
            }
            // None of the detectors sees any event of an edge-started gesture, so no scale, fling
            // or timeslice gesture can start from it.
            return superTouchEventHandled
        } else {
            // each result is stored in a variable so every detector receives the event; an `||` chain
            // would stop at the first detector returning true
            val scaleGestureDetected = scaleGestureDetector.onTouchEvent(event)
            val gestureDetected = gestureDetector.onTouchEvent(event)
            val timeSliceGestureDetected = gestureRecognizer.onTouchEvent(event)
            return superTouchEventHandled || scaleGestureDetected || gestureDetected || timeSliceGestureDetected
        }
    }
}
