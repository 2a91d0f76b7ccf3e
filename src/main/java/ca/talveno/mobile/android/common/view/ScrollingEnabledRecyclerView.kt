package ca.talveno.mobile.android.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view whose scrolling by touch can be switched off ([setScrollingEnabled]); while off,
 * touches are neither intercepted nor consumed, so a parent (a bottom sheet being dragged) gets them.
 */
class ScrollingEnabledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var scrollingEnabled = true

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
        if (!enabled) stopScroll()
    }

    override fun onInterceptTouchEvent(event: MotionEvent) = scrollingEnabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = scrollingEnabled && super.onTouchEvent(event)
}
