// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.view.lockable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A coordinator layout whose scrolling can be locked: while locked, its children neither start
 * nested scrolls nor get touches intercepted by their behaviours, so the app bar stays where it is
 * (a player shown fullscreen over it, for one).
 */
open class LockableCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var locked = false

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        !locked && super.onStartNestedScroll(child, target, axes, type)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !locked && super.onInterceptTouchEvent(ev)
}
