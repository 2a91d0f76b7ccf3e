package ca.talveno.mobile.android.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration for vertical LayoutManager. Will set top margin for items displayed below the first one.
 */
class VerticalLinearItemDecorator(private val spaceBetween: Int) : BellItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    ) {
        // The first item gets no top offset, so spacing appears only between items and never above
        // the list.
        if (adapterPosition > 0) {
            outRect.top = spaceBetween
        }
    }
}
