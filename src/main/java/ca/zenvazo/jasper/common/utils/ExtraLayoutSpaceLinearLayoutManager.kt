/*
 * Linear layout manager that lays out extra items beyond the visible area and, in horizontal mode,
 * keeps left and right focus moves inside the list.
 */
package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ExtraLayoutSpaceLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val availableSpace: Int
        val leadingPadding: Int
        val trailingPadding: Int
        if (this.orientation == HORIZONTAL) {
            availableSpace = width
            leadingPadding = paddingLeft
            trailingPadding = paddingRight
        } else {
            availableSpace = height
            leadingPadding = paddingTop
            trailingPadding = paddingBottom
        }
        // Adds half the inner size on each side: a width of 1080 with 40 px padding on each side
        // gives 500 px extra before and after.
        val extraLayoutSpaceValue = ((availableSpace - leadingPadding) - trailingPadding) / 2
        extraLayoutSpace[0] = extraLayoutSpaceValue
        extraLayoutSpace[1] = extraLayoutSpaceValue
    }

    /**
     * For horizontal left and right moves, focus goes to the adjacent adapter position if its view
     * is laid out. Otherwise focus stays on the current view instead of leaving the list. All
     * other moves use the default search.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        return if ((this.orientation == HORIZONTAL) && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            val layoutDirection = if (direction == View.FOCUS_LEFT) -1 else 1
            val positionInPage = getPosition(focused)
            val newPositionInPage = positionInPage + layoutDirection
            findViewByPosition(newPositionInPage) ?: focused
        } else {
            super.onInterceptFocusSearch(focused, direction)
        }
    }
}
