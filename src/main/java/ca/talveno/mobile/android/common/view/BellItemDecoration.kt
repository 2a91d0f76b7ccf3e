package ca.talveno.mobile.android.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An ItemDecoration that gives its subclasses the item's adapter, adapter position and view type
 * along with the layout manager. Items not bound to an adapter position get no offsets.
 */
abstract class BellItemDecoration : RecyclerView.ItemDecoration() {

    abstract fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager
    )

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager ?: return
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) return
        getItemOffsets(outRect, view, parent, adapter, adapterPosition, adapter.getItemViewType(adapterPosition), layoutManager)
    }
}
