package ca.talveno.mobile.android.favourites

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid evenly: [spacing] px between columns, between rows and at the edges.
 * A cell spanning several columns (a header over the whole row) gets the offsets of its span.
 */
class GridEvenSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val column = params.spanIndex
        // Each column gives up its share of the inner gaps, so every gap and both edges are `spacing` wide.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + params.spanSize) * spacing / spanCount
        if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
