/*
 * Snaps a RecyclerView so the settled item's center meets the container's center, while the first
 * and last adapter positions keep the standard pager snap distance.
 */
package ca.talveno.mobile.android.common.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CarouselPagerSnapHelper constructor(
    private val recyclerView: RecyclerView
) : PagerSnapHelper()  {
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // The cast throws ClassCastException unless the layout manager is a LinearLayoutManager.
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val adapterPosition = recyclerView.getChildAdapterPosition(targetView)

        return when (adapterPosition) {
            0, (linearLayoutManager.itemCount - 1) ->
                super.calculateDistanceToFinalSnap(layoutManager, targetView)
            else -> {
                // viewRight holds the view's horizontal center: left 300 and width 200 give 400,
                // and a container 1000 wide yields 400 - 500 = -100, with y always 0.
                val viewRight = targetView.left + targetView.width/2
                val containerCenter = recyclerView.width/2
                intArrayOf(viewRight - containerCenter, 0)
            }
        }
    }
}
