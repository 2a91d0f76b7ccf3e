/*
 * Accessibility delegate for one cell of a StatsRecyclerView. It uses the label as the content
 * description and marks the cell as a heading when its adapter position is a multiple of
 * spanCount. It links traversal order to the views at the neighbouring positions, and sends each
 * action through the layout manager's ensureAccessibilityVisibility first.
 */
package ca.talveno.mobile.android.common.view.stats

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class StatsAccessibilityDelegate(
    private val recyclerView: StatsRecyclerView?,
    private val adapterPosition: Int?,
    private val accessibilityLabel: String?
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        accessibilityLabel?.let {
            info.setContentDescription(it)
        }

        val recyclerLayoutManager = recyclerView?.layoutManager
        val intAdapterPosition = adapterPosition
        val adapter = recyclerView?.adapter
        if (recyclerLayoutManager == null || intAdapterPosition == null || adapter == null) {
            return
        }

        adapter.data?.let {
            // With spanCount 4, positions 0, 4 and 8 are headings.
            info.isHeading = intAdapterPosition % it.spanCount == 0
        }

        // Neighbours are linked only when findViewByPosition returns a view for them.
        recyclerLayoutManager.findViewByPosition(intAdapterPosition - 1)?.let {
            info.setTraversalAfter(it)
        }

        recyclerLayoutManager.findViewByPosition(intAdapterPosition + 1)?.let {
            info.setTraversalBefore(it)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val layoutManager = recyclerView?.layoutManager

        recyclerView?.let {
            layoutManager?.ensureAccessibilityVisibility(host, it)
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
