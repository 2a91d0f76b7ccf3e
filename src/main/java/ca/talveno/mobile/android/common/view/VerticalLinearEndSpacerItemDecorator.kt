package ca.talveno.mobile.android.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration for vertical lists. Will set a bottom margin under the last item, so the end of
 * the list can scroll clear of what floats over it.
 */
class VerticalLinearEndSpacerItemDecorator(private val bottomMargin: Int) : BellItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    ) {
        if (adapterPosition == adapter.itemCount - 1) {
            outRect.bottom = bottomMargin
        }
    }
}
