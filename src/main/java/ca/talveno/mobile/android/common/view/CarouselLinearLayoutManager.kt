/*
 * Runs a horizontal LinearLayoutManager that records whether a layout pass has finished after
 * items were added, so callers can run work at once or defer it with post. Smooth scrolling uses a
 * scroller that centers the target view in the container instead of aligning an edge.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class CarouselLinearLayoutManager constructor(
    context: Context?,
    reverseLayout: Boolean
) : LinearLayoutManager(context, HORIZONTAL, reverseLayout) {
    private var itemsAdded = false
    private var layoutCompleted = false

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        itemsAdded = true
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // This becomes true only for a layout that finishes after at least one onItemsAdded call;
        // itemsAdded is only ever set to true, so every later completed layout keeps this true.
        layoutCompleted = itemsAdded
    }

    /**
     * Calls the callback synchronously once layout is done, otherwise queues it on the
     * RecyclerView so it runs on a later turn of the UI thread instead of now.
     */
    fun postIfLayoutIncomplete(recyclerView: RecyclerView, onLayoutComplete: () -> Unit) {
        if (layoutCompleted) {
            onLayoutComplete()
        } else {
            recyclerView.post {
                onLayoutComplete()
            }
        }
    }

    /**
     * The state argument is not used; each call builds a fresh CenteringSmoothScroller aimed at
     * the requested position.
     */
    override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int) = CenteringSmoothScroller(recyclerView?.context).run {
        targetPosition = position
        startSmoothScroll(this)
    }

    /**
     * The result is how far to move the view and snapPreference is ignored: box 0..1000 and view
     * 700..900 give 500 - 800 = -300, shifting the view left until its center is at 500.
     */
    private class CenteringSmoothScroller(context: Context?): LinearSmoothScroller(context) {
        // Aligns the center of the target view with the center of the container
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int = (boxEnd - boxStart)/2 + boxStart - ((viewEnd - viewStart)/2 + viewStart)
    }
}
