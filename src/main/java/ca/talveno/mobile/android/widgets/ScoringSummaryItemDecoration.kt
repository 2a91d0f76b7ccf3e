/*
 * Adds a bottom margin under scoring-summary play and empty-period rows when the next row is not
 * another play, so consecutive plays stay grouped. No margin is added when the next row is the
 * horizontal highlights list.
 */
package ca.talveno.mobile.android.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.BellItemDecoration
import com.dralanor.coffeeshop.extensions.resDimen

class ScoringSummaryItemDecoration : BellItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, adapter: RecyclerView.Adapter<*>, adapterPosition: Int, viewType: Int, layoutManager: RecyclerView.LayoutManager) {
        if (viewType == R.layout.view_widget_scoring_summary_play || viewType == R.layout.view_widget_scoring_summary_empty_period) {
            // The last position maps to null, so there is no lookup past the end. For example,
            // with 5 items, position 4 gives null, so isNextItemPlay is false and the margin
            // applies.
            val itemPosition = if (adapterPosition >= adapter.itemCount - 1) null else adapterPosition
            val nextItemViewType = itemPosition?.let { adapter.getItemViewType(it + 1) }
            val isLastIndex = adapterPosition == adapter.itemCount - 1
            val isNextItemPlay = nextItemViewType == R.layout.view_widget_scoring_summary_play
            if (nextItemViewType == R.layout.view_highlights_horizontal_list) {
                return
            }
            if (isLastIndex || !isNextItemPlay) {
                outRect.bottom = parent.resDimen(R.dimen.scoring_summary_widget_play_background_margin)
            }
        }
    }
}
