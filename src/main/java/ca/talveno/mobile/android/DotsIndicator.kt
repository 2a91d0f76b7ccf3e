/*
 * Shows one dot per item of an adapter and marks the dot of the current item as selected.
 * attachToAdapter stores the list and registers an adapter observer whose four range callbacks
 * rebuild the dots from the adapter's total item count. It also attaches a DotsSnapTracker that
 * passes every computed snap target to selectDot. The list must be attached first, because
 * building dots reads the lateinit recyclerView through getCurrentItemPosition.
 */
package ca.talveno.mobile.android

import adapters.ItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u_2

class DotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by attachToAdapter; reading it before that throws because it is lateinit.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Each call registers another observer and another snap tracker; earlier ones stay attached.
     */
    fun attachToAdapter(adapter: ItemAdapter<*>, recyclerView: RecyclerView) {
        this.recyclerView = recyclerView

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // The callback's range is ignored and the adapter's full count is used, e.g.
                // inserting 2 items into 3 calls createDots(5).
                createDots(adapter.itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                createDots(adapter.itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                createDots(adapter.itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                createDots(adapter.itemCount)
            }
        })

        val snapHelper = DotsSnapTracker(this)
        snapHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Returns -1 when the layout manager is null or is not a LinearLayoutManager.
     */
    private fun getCurrentItemPosition(): Int {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        return layoutManager?.g2() ?: -1
    }

    private fun selectDot(position: Int) {
        // A position at or past the dot count returns without any change, while a negative one
        // passes the guard and clears every dot, e.g. -1 with 3 dots selects none.
        if (position >= childCount || childCount < 1) return
        children.forEachIndexed { index, _ ->
            this.getChildAt(index).isSelected = index == position
        }
    }

    private fun createDots(count: Int) {
        // An unchanged count keeps the existing dots and selection, so a content-only change with
        // 4 items and 4 dots does nothing.
        if (count == this.childCount) return
        this.removeAllViews()
        if (count > 0) {
            repeat(count) {
                // attachToRoot is true, so each inflated dot is added straight to this layout.
                LayoutInflater.from(context)?.inflate(R.layout.onboarding_indicator, this, true)
            }
            // A -1 result selects the first dot; other positions go through selectDot's range
            // guard.
            when (val curr = getCurrentItemPosition()) {
                -1 -> selectDot(0)
                else -> selectDot(curr)
            }
        }
    }

    // Selects the dot of the page the list snaps to after a fling.
    private class DotsSnapTracker(private val indicator: DotsIndicator) : u_2() {
        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager,
            velocityX: Int,
            velocityY: Int
        ): Int {
            // The base result is passed on unchanged, even out of range, and returned so the
            // snapping itself is unaffected.
            val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            indicator.selectDot(position)
            return position
        }
    }
}
