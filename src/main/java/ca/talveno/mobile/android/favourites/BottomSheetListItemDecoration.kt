/*
 * Shifts list items while the sheet slides. Every item after the first visible one moves left by a
 * fraction of screenWidth and down in proportion to its distance from the first visible item. The
 * item height is taken from the first measured view and then kept.
 */
package ca.talveno.mobile.android.favourites

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtara.media.sdk.extensions.lerp

class BottomSheetListItemDecoration(
    private val screenWidth: Float,
    private val listItemHeight: Float
) : RecyclerView.ItemDecoration() {

    var slideOffset: Float = 0f

    private var itemWidth: Int = 0
    private var itemHeight: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // An unmeasured view would cache a zero size, so it gets no offsets on this pass.
        if (view.width == 0 || view.height == 0) {
            return
        }

        if (itemWidth == 0) {
            itemWidth = view.width
        }
        if (itemHeight == 0) {
            itemHeight = view.height
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val positionFromFirstVisible = adapterPosition - firstVisiblePosition

        // Example: itemHeight 100, listItemHeight 60 and slideOffset 0.5 give 80 per row; two rows
        // below the first visible item give 80 * 2 * 0.5 = 80.
        val topOffset = (
            lerp(itemHeight.toFloat(), listItemHeight, slideOffset).toInt() * positionFromFirstVisible * slideOffset
            ).toInt()

        // Gives 0 for the first visible item and 1 for the items after it.
        val leftOffset = 1.coerceAtMost(positionFromFirstVisible)
        outRect.left = -(screenWidth * leftOffset * slideOffset).toInt()

        // Equal and opposite top and bottom offsets move the view down without changing how much
        // space it takes.
        outRect.top = topOffset
        outRect.bottom = -topOffset
    }
}
