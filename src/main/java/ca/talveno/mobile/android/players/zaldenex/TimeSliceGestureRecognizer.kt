/*
 * Turns touch input on a SurfaceView into player commands and view transforms. Raw events reach
 * onTouchEvent, which tracks pointers and sends DOWN and UP commands on press and release, while
 * the GestureDetector and ScaleGestureDetector callbacks decide whether a move is a horizontal
 * channel swipe, a vertical frame drag, a pan or a pinch zoom. A fling replays the swipe through a
 * Scroller that reposts itself on the main looper and moves one channel each time it passes
 * channelStepPx. The pointer map, the two active-pointer ids and pendingGroupChange are shared by
 * all these paths, and a group change can only happen after ACTION_DOWN has set
 * pendingGroupChange.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.widget.Scroller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.common.utils.defaultVibrator
import ca.talveno.mobile.android.common.utils.shortHapticFeedback

import com.ZaldeNex.FDLivePlayerLib.FDLivePlayer
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupDataChannel
import com.dralanor.coffeeshop.extensions.dpToPx

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the listener for both a GestureDetector and a ScaleGestureDetector, and the host view
 * must also pass every raw event to onTouchEvent.
 */
class TimeSliceGestureRecognizer(
        context: Context,
        private val lifecycleOwner: LifecycleOwner,
        private val player: FDLivePlayer?,
        private val surfaceView: SurfaceView,
        private val viewModel: TimeSliceVideoPlayerViewModel,
) : GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    companion object {
        // Horizontal distance per channel step
        private val channelStepPx = 16.dpToPx
        // Vertical distance per frame step
        private val frameStepPx = 6.dpToPx
        // Vertical distance above which a scroll starts a vertical drag
        private val verticalDragThresholdPx = 50.dpToPx
    }

    /**
     * These three are set from outside; onFling returns false and starts no fling while any of
     * them is null, and moveInDirection sends nothing while currentChannelIndex is null.
     */
    var totalChannels: Int? = null
    var groupStartingChannel: Int? = null
    var currentChannelIndex: Int? = null

    // Set on ACTION_DOWN and cleared after the first horizontal move, so at most one
    // group change happens per touch sequence.
    private var pendingGroupChange = false

    private var lastTouchY = 0f
    private var movedSteps = 0
    private var multiTouch = false
    /**
     * Scroller x at the last fling position that produced a channel step.
     */
    private var lastFlingX = 0f

    // Pointers currently driving a horizontal swipe or a vertical drag
    private var horizontalPointerId: Int? = null
    private var verticalPointerId: Int? = null

    var gesturesEnabled: Boolean = true
    /**
     * Kept between 1 and 5 by onScale.
     */
    private var zoomLevel: Float = 1f

    // Last known position per pointer id
    private val pointerPositions = HashMap<Int, Array<Float>>()

    /**
     * The largest shift in each axis is half of the size the zoom adds, so the scaled view never
     * exposes its edges. Example: width 1000 and zoom 2 give maxTx 500, so a newX of 700 is
     * clamped to 500 and the center offset becomes -1. At zoom 1 both limits are 0, so translation
     * is forced to 0.
     */
    private fun applyTranslation(newX: Float, newY: Float) {
        val scale = zoomLevel
        val w = surfaceView.measuredWidth.toFloat()
        val h = surfaceView.measuredHeight.toFloat()
        val maxTx = (scale * w - w) / 2f
        val maxTy = (scale * h - h) / 2f

        val minTx = -maxTx
        val minTy = -maxTy

        // Center offset is computed from the clamped translation
        val centerOffsetX = if (maxTx > 0f) -newX.coerceIn(minTx, maxTx) / maxTx else 0f
        val centerOffsetY = if (maxTy > 0f) -newY.coerceIn(minTy, maxTy) / maxTy else 0f

        surfaceView.translationX = newX.coerceIn(minTx, maxTx)
        surfaceView.translationY = newY.coerceIn(minTy, maxTy)
        viewModel.setCurrentCenterOffset(centerOffsetX, centerOffsetY)
    }

    /**
     * Player calls run on Dispatchers.Default inside the lifecycle scope, so they stay off the
     * main thread and are cancelled when the owner is destroyed; a null player makes this a no-op.
     */
    private fun launchChannelChange(actionType: String, direction: FDChannelDirection, moveFrame: Int) {
        lifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                player?.setChangeChannel(actionType, direction.value, moveFrame)
            }
        }
    }

    private fun launchFrameChange(actionType: String, mode: String) {
        lifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // Vertical frame steps are only sent while a stream is open and playback is
                // paused.
                if (player?.isStreamOpened() == true && !player.isPlaying()) {
                    player.setChangeFrameCh(actionType, mode)
                }
            }
        }
    }

    private fun launchDirectionFrameChange(actionType: String, direction: FDChannelDirection) {
        lifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                player?.setChangeFrameCh(actionType, direction.value)
            }
        }
    }

    private val scroller: Scroller = Scroller(context)
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Checks the scroller and moves one channel each time it has travelled more than one
     * channelStepPx from lastFlingX, then reposts itself until the scroller finishes or
     * stopScroller clears the handler.
     */
    private val flinger: Runnable = object : Runnable {
        override fun run() {
            if (scroller.isFinished) {
                return
            }
            if (scroller.computeScrollOffset()) {
                if (handleSwipeStep(lastFlingX, scroller.currX.toFloat(), (scroller.finalX - scroller.startX).toFloat())) {
                    // lastFlingX jumps to the current position, so a large jump in one tick still
                    // gives only one step.
                    lastFlingX = scroller.currX.toFloat()
                }
                mainHandler.post(this)
            } else {
                if (handleSwipeStep(lastFlingX, scroller.currX.toFloat(), (scroller.finalX - scroller.startX).toFloat())) {
                    lastFlingX = scroller.currX.toFloat()
                }
            }
        }
    }
    private val vibrator = context.defaultVibrator

    /** Compute max scroll offset for the camera strip. Returns null if not yet set. */
    private fun computeMaxScrollOffset(): Int? {
        val total = totalChannels ?: return null
        // Example: 10 channels give a fling range of 9 channel steps.
        return (total - 1) * channelStepPx
    }

    private fun computeCurrentScrollOffset(): Int? {
        val current = currentChannelIndex ?: return null
        val starting = groupStartingChannel ?: return null
        // Offset of the current channel within its group, e.g. channel 5 in a group starting at 2
        // is 3 steps in.
        return (current - starting) * channelStepPx
    }

    /** Returns true if a swipe step was triggered. */
    private fun handleSwipeStep(lastX: Float, currentX: Float, distanceX: Float): Boolean {
        // The move must be strictly more than one step. Example: with a 48 px step and lastX 100,
        // currentX 149 triggers and 148 does not. If distanceX is 0, no move is sent but true is
        // still returned.
        if (lastX + channelStepPx < currentX || lastX - channelStepPx > currentX) {
            if (distanceX > 0f) {
                moveInDirection(FDChannelDirection.RIGHT, 1)
            } else if (distanceX < 0f) {
                moveInDirection(FDChannelDirection.LEFT, 1)
            }
            return true
        }
        return false
    }

    /**
     * GestureDetector distances are previous minus current, so subtracting them makes the view
     * follow the finger.
     */
    private fun panBy(dx: Float, dy: Float) {
        val tx = surfaceView.translationX
        val ty = surfaceView.translationY
        applyTranslation(tx - dx, ty - dy)
    }

    private fun startFlinger() {
        mainHandler.post(flinger)
    }

    // Resets pan and zoom to initial state
    fun resetPanAndZoom() {
        zoomLevel = 1f
        surfaceView.scaleX = 1f
        surfaceView.scaleY = 1f
        surfaceView.translationX = 0f
        surfaceView.translationY = 0f
    }

    fun stopScroller() {
        scroller.forceFinished(true)
        // Removing all callbacks also drops any flinger run that is already queued.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun isRightDirection(direction: FDChannelDirection) = direction == FDChannelDirection.RIGHT

    /**
     * While playing, a side move first asks the grouping for an adjacent side transition group and
     * changes group at most once per touch sequence; with no such group it changes channel. While
     * paused, the same rules send a paused frame step instead. UP and DOWN never look up a group,
     * so they are always forwarded when currentChannelIndex is known.
     */
    private fun moveInDirection(direction: FDChannelDirection, moveFrame: Int) {
        if (player?.isPlaying() == true) {
            val actionType = "normal"
            val currentChannel = currentChannelIndex
            if (currentChannel != null) {
                val adjacentGroup = if (direction == FDChannelDirection.LEFT || direction == FDChannelDirection.RIGHT) {
                    viewModel.cameraGrouping.getAdjacentSideTransitionGroup(currentChannel, isRightDirection(direction))
                } else null
                // (1) try a side transition first, (2) otherwise change channel within the group
                if (adjacentGroup != null) {
                    if (pendingGroupChange) {
                        changeGroupWithHaptic(adjacentGroup)
                    }
                } else {
                    launchChannelChange(actionType, direction, moveFrame)
                }
                if (direction == FDChannelDirection.LEFT || direction == FDChannelDirection.RIGHT) {
                    // Any side move disarms the group change, so a swipe that first moved within
                    // the group cannot later jump groups in the same touch.
                    pendingGroupChange = false
                }
            }
        } else {
            val actionType = "pause"
            val currentChannel = currentChannelIndex
            if (currentChannel != null) {
                val adjacentGroup = if (direction == FDChannelDirection.LEFT || direction == FDChannelDirection.RIGHT) {
                    viewModel.cameraGrouping.getAdjacentSideTransitionGroup(currentChannel, isRightDirection(direction))
                } else null
                // (1) try a side transition first, (2) otherwise change channel within the group
                if (adjacentGroup != null) {
                    if (pendingGroupChange) {
                        changeGroupWithHaptic(adjacentGroup)
                    }
                } else {
                    launchDirectionFrameChange(actionType, direction)
                }
                if (direction == FDChannelDirection.LEFT || direction == FDChannelDirection.RIGHT) {
                    pendingGroupChange = false
                }
            }
        }
    }

    /**
     * Existing entries are updated in place, so the map holds one array per live pointer.
     */
    private fun trackPointer(pointerId: Int, x: Float, y: Float) {
        if (!pointerPositions.containsKey(pointerId)) {
            pointerPositions[pointerId] = arrayOf(x, y)
        } else {
            pointerPositions[pointerId]?.also {
                it[0] = x
                it[1] = y
            }
        }
    }

    private fun beginHorizontalPan(pointerId: Int, x: Float, y: Float, previousX: Float, dx: Float) {
        horizontalPointerId = pointerId
        if (handleSwipeStep(previousX, x, dx)) {
            // a step was triggered, so remember this position
            trackPointer(pointerId, x, y)
        }
    }

    private fun beginVerticalDrag(pointerId: Int, x: Float, y: Float) {
        verticalPointerId = pointerId
        lastTouchY = y
        movedSteps = 0
        // lastTouchY was just set to y, so this first call gives zero steps, returns false and
        // sends nothing.
        if (stepVerticalDrag(y)) {
            // a step was triggered, so remember this position
            trackPointer(pointerId, x, y)
        }
    }

    /**
     * A new gesture drops both pointer roles and stops any running fling.
     */
    override fun onDown(e: MotionEvent): Boolean {
        verticalPointerId = null
        horizontalPointerId = null
        scroller.forceFinished(true)
        multiTouch = e.pointerCount > 1
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Only a horizontal swipe can fling.
        if (gesturesEnabled && horizontalPointerId != null) {
            scroller.forceFinished(true)
            val currentOffset = computeCurrentScrollOffset() ?: return false
            val maxOffset = computeMaxScrollOffset() ?: return false
            // The fling runs in offset space from the current position within the group, bounded
            // by 0 and the maximum offset, with y fixed at 0.
            scroller.fling(currentOffset, 0, velocityX.toInt(), 0, 0, maxOffset, 0, 0)
            lastFlingX = currentOffset.toFloat()
            startFlinger()
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Pinch zoom is ignored while a swipe or drag owns a pointer.
        if (gesturesEnabled && horizontalPointerId == null && verticalPointerId == null) {
            val factor = zoomLevel * detector.scaleFactor
            // Example: zoom 4 with scale factor 1.5 gives 6, which is clamped to 5.
            zoomLevel = factor.coerceIn(1f, 5f)
            surfaceView.scaleX = zoomLevel
            surfaceView.scaleY = zoomLevel
            // Re-apply translation to snap back within bounds at the new scale
            val tx = surfaceView.translationX
            val ty = surfaceView.translationY
            applyTranslation(tx, ty)
            return true
        }
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = gesturesEnabled

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // The view model only learns the zoom level when the pinch ends.
        viewModel.setCurrentZoomLevel(zoomLevel)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Without a start event the scroll direction cannot be classified.
        if (e1 == null) return false

        if (!gesturesEnabled) return false

        val pointerCount = e2.pointerCount
        if (pointerCount > 1) {
            multiTouch = true
        }

        // Determine primary scroll direction once per event for all pointers
        val dxInitial = e2.x - e1.x
        val dyInitial = e2.y - e1.y
        // Example: dx 100 and dy 110 count as horizontal because 120 is greater than 110.
        val isHorizontalScroll = abs(dxInitial) * 1.2f > abs(dyInitial)

        for (i in 0 until pointerCount) {
            val pointerId = e2.getPointerId(i)
            val x = e2.getX(i)
            val y = e2.getY(i)
            // A pointer not yet in the map is measured from x = 0.
            val previousX = pointerPositions[pointerId]?.get(0) ?: 0f
            val dx = x - previousX
            // The first matching branch wins, so a pointer already driving a vertical drag is
            // never treated as a swipe.
            when {
                // 2. Continue on-going vertical drag
                verticalPointerId != null && pointerId == verticalPointerId -> {
                    if (stepVerticalDrag(y)) {
                        trackPointer(pointerId, x, y)
                    }
                }
                // 1. Continue on-going horizontal swipe
                horizontalPointerId != null && pointerId == horizontalPointerId -> {
                    if (handleSwipeStep(previousX, x, dx)) {
                        trackPointer(pointerId, x, y)
                    }
                }
                else -> {
                    // A mostly vertical move of no more than 50 dp with no active drag falls into
                    // the second branch but does nothing, leaving a dead zone. Example: dy of 30
                    // dp with dx of 5 dp is ignored, and the drag starts only once dy exceeds 50
                    // dp.
                    if (multiTouch && horizontalPointerId == null && verticalPointerId == null) {
                        // 3. Start zoom pan
                        panBy(distanceX, distanceY)
                    } else if (horizontalPointerId == null && (isHorizontalScroll || abs(dyInitial) <= verticalDragThresholdPx)) {
                        // 4. Start horizontal swipe, only if the scroll is horizontal or a vertical drag is active
                        if (verticalPointerId != null || isHorizontalScroll) {
                            beginHorizontalPan(pointerId, x, y, previousX, dx)
                        }
                    } else {
                        // 5. Start vertical drag
                        beginVerticalDrag(pointerId, x, y)
                    }
                }
            }
        }

        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Reported on every single tap, including taps that moved no channel.
        viewModel.didTapOnScreen()
        return true
    }

    /**
     * Always returns false, so the caller decides whether the event is consumed.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each new touch sequence arms one group change and sends DOWN with no frame move.
                pendingGroupChange = true
                trackPointer(event.getPointerId(0), event.x, event.y)
                moveInDirection(FDChannelDirection.DOWN, 0)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = event.actionIndex
                trackPointer(event.getPointerId(pointerIndex), event.getX(pointerIndex), event.getY(pointerIndex))
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == horizontalPointerId) {
                    horizontalPointerId = null
                }
                if (pointerId == verticalPointerId) {
                    verticalPointerId = null
                }
                // Forgetting the lifted pointer makes a later pointer with the same id start fresh
                // from x = 0.
                pointerPositions.remove(event.getPointerId(pointerIndex))
            }
            MotionEvent.ACTION_UP -> {
                pointerPositions.remove(event.getPointerId(0))
                // Release sends UP with no frame move, mirroring the DOWN sent on press.
                moveInDirection(FDChannelDirection.UP, 0)
            }
            MotionEvent.ACTION_CANCEL -> pointerPositions.remove(event.getPointerId(0))
        }
        return false
    }

    private fun stepVerticalDrag(y: Float): Boolean {
        // Counts whole frame steps the finger has moved up from where the drag began, truncated
        // toward zero. Example: with an 18 px step, lastTouchY 500 and y 460 give 2 steps.
        val steps = ((lastTouchY - y) / frameStepPx).toInt()
        val delta = movedSteps - steps
        if (delta != 0) {
            val mode = "stop"
            // Moving up gives a negative delta and steps forward; moving down rewinds. Only one
            // command is sent per call, whatever the size of delta.
            if (delta < 0) launchFrameChange("forward", mode) else launchFrameChange("rewind", mode)
            movedSteps = steps
            return true
        }
        return false
    }

    /**
     * Requests a change to the given camera group and provides haptic feedback.
     */
    private fun changeGroupWithHaptic(newGroup: GroupDataChannel) {
        // The haptic pulse is given right after the request, whatever the request's outcome.
        viewModel.cameraGrouping.requestGroupChange(newGroup)
        vibrator.shortHapticFeedback()
    }
}
