package ca.talveno.mobile.android.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration for horizontal LayoutManager. Will set left margin for items displayed after the first one.
 */
class HorizontalLinearItemDecorator(private val spaceBetween: Int) : BellItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    ) {
        if (adapterPosition > 0) {
            outRect.left = spaceBetween
        }
    }
}
