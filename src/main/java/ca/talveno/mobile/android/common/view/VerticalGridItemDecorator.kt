package ca.talveno.mobile.android.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration for a vertical grid of [columnCount] columns. Puts [spaceBetween] between the rows
 * and between the columns, none on the outer edges; each item takes its share of the column gaps so
 * all cells keep the same width.
 */
class VerticalGridItemDecorator(private val spaceBetween: Int, private val columnCount: Int) : BellItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    ) {
        val column = adapterPosition % columnCount
        outRect.left = column * spaceBetween / columnCount
        outRect.right = spaceBetween - (column + 1) * spaceBetween / columnCount
        // The first row gets no top offset, so spacing appears only between rows.
        if (adapterPosition >= columnCount) {
            outRect.top = spaceBetween
        }
    }
}
