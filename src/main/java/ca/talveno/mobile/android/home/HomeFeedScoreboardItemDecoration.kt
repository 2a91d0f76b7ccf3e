package ca.talveno.mobile.android.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.common.view.BellItemDecoration

/**
 * Spacing between the games of the home feed's scoreboard: every game after the first is set 8dp
 * apart from the one before it, along the list's orientation (left for a horizontal list, top
 * otherwise).
 */
class HomeFeedScoreboardItemDecoration(context: Context) : BellItemDecoration() {
    private val spaceBetween = (SPACE_BETWEEN_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    ) {
        if (adapterPosition == 0) return
        if ((layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spaceBetween
        } else {
            outRect.top = spaceBetween
        }
    }

    private companion object {
        const val SPACE_BETWEEN_DP = 8
    }
}
