package ca.talveno.mobile.android.statistics

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.common.view.BellItemDecoration
import com.dralanor.coffeeshop.extensions.dpToPx

/**
 * Separates the groups of the statistics filters sheet: each group's title but the first gets a
 * space above it, so its filters read as one block under it.
 */
class StatisticsFilterGroupsItemDecoration : BellItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    ) {
        if (viewType == StatisticsFilterGroupsAdapter.TITLE_VIEW_TYPE && adapterPosition > 0) {
            outRect.top = GROUP_SPACING_DP.dpToPx
        }
    }

    private companion object {
        const val GROUP_SPACING_DP = 16
    }
}
