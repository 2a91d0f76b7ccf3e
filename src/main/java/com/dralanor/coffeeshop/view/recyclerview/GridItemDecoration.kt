package com.dralanor.coffeeshop.view.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Automatically applies relevant offsets around grid items, according to the grid parameters.
 *
 * @param spanCount the number of columns in the layout
 * @param spacing the spacing, in pixels, to apply around items
 * @param includeHorizontalEdges [true] to include horizontal spacing on external edges, [false]
 * otherwise
 * @param includeVerticalEdges [true] to include vertical spacing on external edges, [false]
 * otherwise
 * @param verticalSpacing the vertical spacing, in pixels, to apply around items. Defaults to
 * [spacing].
 */
@Instrumented
class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeHorizontalEdges: Boolean = false,
    private val includeVerticalEdges: Boolean = false,
    private val oddLastItemIsSpread: Boolean = false,
    private val verticalSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    /**
     * Apply spacing horizontally to items.
     */
    private fun applyHorizontalOffsets(outRect: Rect, column: Int) {
        // Splits spacing so each gap between neighbours totals spacing and the outer edges get
        // none. Example: spanCount 3, spacing 30 gives (left, right) of (0, 20), (10, 10), (20,
        // 0).
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }

    /**
     * Apply spacing only above items that are on the second and subsequent row, to avoid doubling.
     */
    private fun applyTopOffset(outRect: Rect, position: Int) {
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column comes from the position alone, so every item is taken to fill exactly one span.
        val column = position % spanCount
        val size = parent.adapter?.itemCount ?: 0

        if (!includeHorizontalEdges && !includeVerticalEdges) {
            applyHorizontalOffsets(outRect, column)
            applyTopOffset(outRect, position)
            return
        }

        if (includeHorizontalEdges) {
            // Outer edges also get full spacing. The same example gives (30, 10), (20, 20), (10,
            // 30).
            outRect.left = spacing - column * spacing / spanCount
            // A last item alone in column 0 gets equal left and right offsets.
            if (oddLastItemIsSpread && column == 0 && position == size - 1) {
                outRect.right = outRect.left
            } else {
                outRect.right = (column + 1) * spacing / spanCount
            }
        } else {
            applyHorizontalOffsets(outRect, column)
        }

        if (includeVerticalEdges) {
            // Only the first row gets a top offset. Lower rows rely on the bottom offset of the
            // row above, so each row gap is verticalSpacing once.
            if (position < spanCount) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            applyTopOffset(outRect, position)
        }
    }
}
