package com.dralanor.coffeeshop.view.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A class to add spaces before and after items in a [RecyclerView] that
 * uses a [LinearLayoutManager].
 *
 * @param space the space to apply between items
 * @param addSpaceBeforeFirstItem adds an extra space before the first item
 * @param addSpaceAfterLastItem adds an extra space after the last item
 * @param addDividerAtPositionPredicate adds or not adds an item divider depending on the item position
 */
@Instrumented
class SpaceItemDecoration @JvmOverloads constructor(
    private val space: Int,
    private val addSpaceBeforeFirstItem: Boolean = false,
    private val addSpaceAfterLastItem: Boolean = false,
    private val addDividerAtPositionPredicate: (adapterPosition: Int) -> Boolean = defaultDividerPredicate
) : RecyclerView.ItemDecoration() {

    private fun resolveOrientation(parent: RecyclerView): Int {
        // Any other layout manager, or none, throws IllegalStateException, because the orientation
        // decides which edge gets the space.
        return (parent.layoutManager as? LinearLayoutManager
            ?: throw IllegalStateException("SpaceItemDecoration can only be used with a LinearLayoutManager."))
            .orientation
    }

    private fun getAdapterItemCount(parent: RecyclerView): Int {
        return parent.adapter?.itemCount ?: 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With zero or negative space, the offsets stay as super set them.
        if (space > 0) {
            val orientation = resolveOrientation(parent)
            val layoutPosition = parent.getChildLayoutPosition(view)
            // The predicate is asked about the previous adapter position. A true result for item n
            // puts the space before item n+1, between the two.
            val adapterPosition = parent.getChildAdapterPosition(view)

            // Top of the item; for the first one (layout position 0 = first item we are displaying, regardless of the adapter position) only if requested
            if ((addSpaceBeforeFirstItem && layoutPosition < 1) ||
                (layoutPosition >= 1 && addDividerAtPositionPredicate(adapterPosition - 1))
            ) {
                // Horizontal lists put the leading space on the left edge and the trailing space
                // on the right edge.
                when (orientation) {
                    LinearLayoutManager.VERTICAL -> {
                        outRect.top = space
                    }
                    else -> {
                        outRect.left = space
                    }
                }
            }

            // Bottom of the item, only for last row (adapter position) of the adapter
            // In a multi column layout, it's ok to add a bottom space too as view holder layout should
            // avoid internal items having too much space
            if (addSpaceAfterLastItem && adapterPosition == getAdapterItemCount(parent) - 1) {
                // The trailing space uses the adapter position, while the leading space uses the
                // layout position. Only the item at the adapter's count minus one gets it.
                when (orientation) {
                    LinearLayoutManager.VERTICAL -> {
                        outRect.bottom = space
                    }
                    else -> {
                        outRect.right = space
                    }
                }
            }
        }
    }

    companion object {
        /**
         * By default, every pair of neighbouring items gets a space between them.
         */
        private val defaultDividerPredicate: (Int) -> Boolean = { true }
    }
}
