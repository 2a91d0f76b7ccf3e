/*
 * Implements a right-edge drawer whose first child slides horizontally under ViewDragHelper
 * between an expanded position, flush with the right edge, and a collapsed one where only the
 * handles and a peek of the cameras stay visible. Drags, the handle click and the release snap all
 * set targetPosition, which onLayout re-applies after every layout pass so the offset survives
 * relayout. Each position change is reported to the listener as a content left and also drives the
 * Lottie arrow frame. The view model receives dragging and expanded or collapsed states, and its
 * hidden flag blocks new drags. onFinishInflate must run before any touch, since it fills the
 * callback's lateinit views.
 */
package ca.talveno.mobile.android.players.nexplayer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.customview.widget.ViewDragHelper

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.lerp
import ca.talveno.mobile.android.common.view.hiddenAnimated

import com.airbnb.lottie.LottieAnimationView
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.multiLet
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import kotlin.math.roundToInt

class MultiviewDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewModel: MultiViewDrawerViewModel? = null
    /**
     * Null until the view model first emits; only true blocks capturing the drawer.
     */
    private var hidden: Boolean? = null
    private val cameraPeekWidth = resDimen(R.dimen.multiview_drawer_cameras_peek_width)
    private val dragCallback = DragCallback()
    /**
     * The callback needs this helper for captureChildView and settling, so the reference is handed
     * to it right after creation.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, dragCallback).apply {
        setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT)
    }.also {
        dragCallback.dragHelper = it
    }

    private var hiddenAnimated by hiddenAnimated()

    var listener: Listener? = null

    /**
     * Sizes one camera item from the parent height. For example, height 1000, title 100, peek 60
     * and margin 10 give (1000-100-60)/3-10 = 270 px tall, 480 wide at 16:9, so 490 with the
     * margin.
     */
    private fun computeCameraWidth(parent: View): Int {
        val margin = resDimen(R.dimen.multiview_camera_item_margin)
        val lastCameraPeekHeight = resDimen(R.dimen.multiview_drawer_last_camera_peek_height)
        // Three cameras fit vertically, leaving room for the title and a peek of the next one
        val itemHeight =
            (parent.height - resDimen(R.dimen.multiview_cameras_title_height) - lastCameraPeekHeight) / 3f - margin
        val itemWidth = itemHeight * (16f / 9f)
        return margin + itemWidth.roundToInt()
    }

    private fun onHandleClick(view: View) {
        dragCallback.toggle()
    }

    /**
     * super.onLayout puts the child back at its laid-out left, so this shifts it by the difference
     * to keep the dragged or settled position. The lambda only gets non-null values, so before any
     * target exists nothing moves.
     */
    private fun syncContentOffset() {
        multiLet(dragCallback.targetPosition, dragCallback.rootView.left) { targetPosition, currentPosition ->
            if (targetPosition != currentPosition) {
                dragCallback.rootView.offsetLeftAndRight(targetPosition - currentPosition)
            }
        }
    }

    /**
     * Caps the scroll container width at 30% of this view. Once the root child lays out with that
     * width, it starts the drawer expanded and reports its content left. If this view has no valid
     * layout yet, the same work waits for its next layout.
     */
    private fun setInitialDrawerWidth() {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val width = computeCameraWidth(this).coerceAtMost((this.width * MAX_WIDTH_PERCENT).roundToInt())
            // Registered before setWidth so it runs on the layout that follows the width change,
            // when expandedPosition reflects the new child width.
            dragCallback.rootView.doOnNextLayout {
                val initialPadding = dragCallback.expandedPosition.also {
                    dragCallback.targetPosition = it
                }
                listener?.onPositionChanged(dragCallback.toContentLeft(initialPadding))
            }
            val scrollViewContainer = dragCallback.rootView.findViewById<View>(R.id.scroll_view_container_landscape)!!
            scrollViewContainer.setWidth(width)
        } else {
            doOnNextLayout { view ->
                val width = computeCameraWidth(view).coerceAtMost((view.width * MAX_WIDTH_PERCENT).roundToInt())
                dragCallback.rootView.doOnNextLayout {
                    val initialPadding = dragCallback.expandedPosition.also {
                        dragCallback.targetPosition = it
                    }
                    listener?.onPositionChanged(dragCallback.toContentLeft(initialPadding))
                }
                val scrollViewContainer = dragCallback.rootView.findViewById<View>(R.id.scroll_view_container_landscape)!!
                scrollViewContainer.setWidth(width)
            }
        }
    }

    /**
     * Drives the settle animations started by smoothSlideViewTo and settleCapturedViewAt; without
     * reposting each frame the drawer would stop mid-slide.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Null until a position is set, as before the root child's first layout.
     */
    val contentLeft: Int?
        get() = dragCallback.targetPosition?.let { dragCallback.toContentLeft(it) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val handle = findViewById<View>(R.id.handle)!!
        handle.setOnClickListener { onHandleClick(it) }
        dragCallback.handle = handle
        val handleExtraDragArea = findViewById<View>(R.id.handle_extra_drag_area)!!
        dragCallback.handleExtraDragArea = handleExtraDragArea
        val handleArrow = findViewById<LottieAnimationView>(R.id.handle_arrow)!!
        handleArrow.frame = collapsedFrameRange.first
        dragCallback.handleArrow = handleArrow
        dragCallback.rootView = getChildAt(0)
        setInitialDrawerWidth()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        syncContentOffset()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true only when the touch is over the drawer, so touches elsewhere are not
        // consumed here.
        dragHelper.processTouchEvent(event)
        return dragHelper.isCapturedViewUnder(event.x.toInt(), event.y.toInt())
    }

    fun setViewModel(viewModel: MultiViewDrawerViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        // Matches the callback's initial expanded state.
        viewModel.displayState.setValue(true.toDisplayState())
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            hidden = it
            hiddenAnimated = it
        }
    }

    /**
     * Positions are the root child's left in this view's coordinates; a smaller value means more
     * expanded.
     */
    private inner class DragCallback : ViewDragHelper.Callback() {
        var targetPosition: Int? = null
        lateinit var rootView: View
        lateinit var handle: View
        lateinit var handleExtraDragArea: View
        lateinit var dragHelper: ViewDragHelper
        private var expanded: Boolean = true
        /**
         * Chooses which half of the arrow animation plays while the drawer moves.
         */
        private var expandedAtDragStart: Boolean = expanded
        lateinit var handleArrow: LottieAnimationView

        fun toggle() {
            if (expanded) {
                collapse()
            } else {
                expand()
            }
        }

        /**
         * Adds the extra drag area's width to report where the content begins.
         */
        fun toContentLeft(position: Int): Int = position + handleExtraDragArea.width

        val expandedPosition: Int
            get() = this@MultiviewDrawer.width - rootView.width
        /**
         * Leaves both handles and cameraPeekWidth on screen.
         */
        val collapsedPosition: Int
            get() = this@MultiviewDrawer.width - handle.width - handleExtraDragArea.width - this@MultiviewDrawer.cameraPeekWidth
        private val slideRange: Int
            get() = rootView.width - handlesWidth
        private val handlesWidth: Int
            get() = handle.width + handleExtraDragArea.width

        /**
         * Allows overshooting the expanded position by EDGE_OVERHANG_PX, but never further right
         * than where only the handles show. The clamped value also becomes the target, so a
         * relayout mid-drag keeps it.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val oldLeft = left.coerceIn(
                expandedPosition - EDGE_OVERHANG_PX,
                this@MultiviewDrawer.width - handlesWidth
            )
            targetPosition = oldLeft
            return oldLeft
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return if (child == rootView) slideRange + EDGE_OVERHANG_PX else 0
        }

        /**
         * Lets a drag starting at the right edge grab the drawer even when the touch is not on it.
         */
        override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
            dragHelper.captureChildView(rootView, pointerId)
        }

        override fun onViewDragStateChanged(state: Int) {
            when (state) {
                ViewDragHelper.STATE_IDLE -> viewModel?.isDragging?.setValue(false)
                ViewDragHelper.STATE_DRAGGING -> {
                    viewModel?.isDragging?.setValue(true)
                    expandedAtDragStart = expanded
                }
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            notifyPositionChanged(left)
        }

        /**
         * Snaps open or shut by where the child's left plus the extra drag area lands; velocity is
         * ignored. With slideRange 360 and handles 40, an expanded drawer stays open below
         * expandedPosition+160, while a collapsed one needs below expandedPosition+220.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val expandedPosition = expandedPosition
            val collapsedPosition = collapsedPosition
            val left = releasedChild.left + handleExtraDragArea.width
            // Collapsing from expanded needs a third of the range, expanding back needs half
            val oldExpanded = expandedPosition + slideRange / (if (expanded) 3 else 2) + handlesWidth
            val newExpanded = left < oldExpanded

            setExpandedState(newExpanded)

            targetPosition = if (newExpanded) expandedPosition else collapsedPosition
            dragHelper.settleCapturedViewAt(targetPosition!!, releasedChild.top)
            this@MultiviewDrawer.invalidate()
        }

        /**
         * A null hidden value still allows dragging.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return hidden != true
        }

        /**
         * The ratio is 0 at expandedPosition and 1 at collapsedPosition. A drag begun expanded
         * maps it onto frames 0..30, otherwise onto 30..60 with the ratio inverted. Equal
         * positions would divide by zero, so the frame is left unchanged.
         */
        private fun updateArrowFrame(left: Int) {
            val expandedPosition = expandedPosition
            val totalDistance = collapsedPosition - expandedPosition
            if (totalDistance == 0) return

            val ratio = (left - expandedPosition).toFloat() / totalDistance
            val normalizedRatio = if (expandedAtDragStart) ratio else 1f - ratio

            val framesRange = if (expandedAtDragStart) collapsedFrameRange else expandedFrameRange
            handleArrow.frame = framesRange.lerp(normalizedRatio)
        }

        private fun notifyPositionChanged(left: Int) {
            listener?.onPositionChanged(toContentLeft(left))
            updateArrowFrame(left)
        }

        /**
         * Only an actual change is pushed to the view model, but expanded is assigned on every
         * call.
         */
        private fun setExpandedState(newExpanded: Boolean) {
            if (newExpanded != expanded) {
                viewModel?.displayState?.setValue(newExpanded.toDisplayState())
            }
            expanded = newExpanded
        }

        private fun expand() {
            slideTo(expandedPosition, true)
        }

        private fun collapse() {
            slideTo(collapsedPosition, false)
        }

        /**
         * If the child is already at the target, there is no state change or animation. Otherwise
         * the state switches first and the slide runs through computeScroll.
         */
        private fun slideTo(slideOffset: Int, expanded: Boolean) {
            if (slideOffset - rootView.left == 0) {
                return
            }

            setExpandedState(expanded)
            targetPosition = slideOffset
            this@MultiviewDrawer.dragHelper.smoothSlideViewTo(rootView, slideOffset, rootView.top)
            this@MultiviewDrawer.invalidate()
        }
    }

    interface Listener {
        fun onPositionChanged(left: Int)
    }

    companion object {
        private const val MAX_WIDTH_PERCENT = 0.3f
        /**
         * How far past expandedPosition the drawer may be dragged; it is also added to the
         * reported drag range.
         */
        private val EDGE_OVERHANG_PX = 32.dpToPx
        /**
         * Arrow frames for drags begun expanded or collapsed respectively; the arrow starts on
         * frame 0.
         */
        private val collapsedFrameRange = 0..30
        private val expandedFrameRange = 30..60
    }
}
