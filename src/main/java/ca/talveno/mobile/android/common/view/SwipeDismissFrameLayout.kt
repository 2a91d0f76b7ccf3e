package ca.talveno.mobile.android.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * A frame whose content can be swiped away to the right: a drag past a third of its width slides it
 * out and tells each [Callback] it was dismissed (the frame then stands back in place for its owner
 * to hide or reuse); a shorter drag slides it back. While not swipeable ([setSwipeable]) every touch
 * goes to its children.
 */
open class SwipeDismissFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onDismissed(layout: SwipeDismissFrameLayout)
    }

    private val callbacks = mutableListOf<Callback>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeable = true
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun setSwipeable(swipeable: Boolean) {
        this.swipeable = swipeable
        if (!swipeable) {
            dragging = false
            translationX = 0f
        }
    }

    fun isSwipeable(): Boolean = swipeable

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                // Only a drag to the right that is more sideways than up or down is a swipe.
                if (dx > touchSlop && dx > abs(ev.rawY - downY)) dragging = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                translationX = max(0f, ev.rawX - downX)
            }
            MotionEvent.ACTION_UP -> {
                if (dragging && translationX > width / 3f) dismiss() else settleBack()
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                settleBack()
                dragging = false
            }
        }
        return true
    }

    private fun settleBack() {
        animate().translationX(0f).setListener(null).start()
    }

    private fun dismiss() {
        animate().translationX(width.toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animate().setListener(null)
                callbacks.toList().forEach { it.onDismissed(this@SwipeDismissFrameLayout) }
                translationX = 0f
            }
        }).start()
    }
}
