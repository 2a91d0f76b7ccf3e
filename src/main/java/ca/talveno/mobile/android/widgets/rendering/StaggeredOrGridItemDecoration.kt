package ca.talveno.mobile.android.widgets.rendering

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ca.talveno.mobile.android.common.view.BellItemDecoration

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Adds spacing around the items of a grid or staggered grid.
 *
 * As discriminator, it accepts a lambda which will let us handle the case where the item should use
 * the whole span, which could be one or more column. This parameter is required for cases
 * where [StaggeredGridLayoutManager] is used, but because it's not special case for [GridLayoutManager],
 * this parameter won't be used in such case
 */
@Instrumented
class StaggeredOrGridItemDecoration(
    private val spacing: Int,
    private val includeHorizontalEdges: Boolean = false,
    private val includeVerticalEdges: Boolean = false,
    private val oddLastItemIsSpread: Boolean = false,
    private val verticalSpacing: Int = spacing,
    private val staggeredFullSpanLookup: (position: Int) -> Boolean = { false },
) : BellItemDecoration() {

    private fun resolveSpanCount(layoutManager: RecyclerView.LayoutManager): Int = when (layoutManager) {
        is StaggeredGridLayoutManager -> layoutManager.spanCount
        is GridLayoutManager -> layoutManager.spanCount

        else -> throwUnsupportedLayout()
    }

    private fun resolveSpanIndex(layoutParams: ViewGroup.LayoutParams): Int = when (layoutParams) {
        is StaggeredGridLayoutManager.LayoutParams -> layoutParams.spanIndex
        is GridLayoutManager.LayoutParams -> layoutParams.spanIndex

        else -> throwUnsupportedLayout()
    }

    private fun resolveSpanSize(
        spanCount: Int,
        adapterPosition: Int,
        layoutManager: RecyclerView.LayoutManager,
    ): Int = when (layoutManager) {
        is StaggeredGridLayoutManager -> if (staggeredFullSpanLookup(adapterPosition)) {
            // A full-span staggered item takes every column.
            spanCount
        } else {
            // Every other staggered item takes one column, whatever its measured width.
            1
        }

        is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanSize(adapterPosition)

        else -> throwUnsupportedLayout()
    }

    /**
     * Check if the given [adapterPosition] is in the first row.
     */
    private fun isFirstInRow(
        spanCount: Int,
        adapterPosition: Int,
        layoutManager: RecyclerView.LayoutManager,
    ): Boolean {
        // Position 0 is always in the first row.
        if (adapterPosition == 0) return true

        // Roughly check the index by looking behind us.
        var distanceFromFirstInRow = 0
        // Walks back over earlier items and adds up their span sizes. Once they fill spanCount, a
        // whole row lies before this item. Example with spanCount 2 and size-1 items: position 1
        // gives 1 < 2, so it is in the first row. Position 2 reaches 2, so it is not. This costs
        // O(position) per call.
        for (i in adapterPosition - 1 downTo 0) {
            distanceFromFirstInRow += resolveSpanSize(spanCount, i, layoutManager)
            if (distanceFromFirstInRow >= spanCount) return false
        }
        return true
    }

    private fun applyHorizontalOffsets(outRect: Rect, spanIndex: Int, spanSize: Int, spanCount: Int) {
        // Example with spacing 12, spanCount 3, spanIndex 1 and spanSize 1: left = 12*2/3 = 8 and
        // right = 12*2/3 = 8. Float division keeps the fractions until the final truncation.
        outRect.left = (spacing * ((spanCount - spanIndex) / spanCount.toFloat())).toInt()
        outRect.right = (spacing * ((spanIndex + spanSize) / spanCount.toFloat())).toInt()
    }

    private fun applyTopOffset(outRect: Rect, isFirstInRow: Boolean) {
        if (!isFirstInRow) {
            outRect.top = verticalSpacing
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager,
    ) {
        val spanCount = resolveSpanCount(layoutManager)
        val spanIndex = resolveSpanIndex(view.layoutParams)
        val spanSize = resolveSpanSize(spanCount, adapterPosition, layoutManager)

        val totalCount = adapter.itemCount
        val isFirstInRow = isFirstInRow(spanCount, adapterPosition, layoutManager)

        // Computing horizontal offsets

        // Neither horizontal nor vertical edges are included
        if (!includeHorizontalEdges && !includeVerticalEdges) {
            applyHorizontalOffsets(outRect, spanIndex, spanSize, spanCount)
            applyTopOffset(outRect, isFirstInRow)
        } else {
            // Add margins for left and right
            if (includeHorizontalEdges) {
                outRect.left = (spacing * ((spanCount - spanIndex) / spanCount.toFloat())).toInt()
                // A lone last item in column 0 gets right equal to left, so it is padded evenly.
                // Example with spacing 10 and spanCount 2: left is 10, and right becomes 10
                // instead of 5.
                if (oddLastItemIsSpread && spanIndex == 0 && adapterPosition == totalCount - 1) {
                    outRect.right = outRect.left
                } else {
                    outRect.right = (spacing * ((spanIndex + spanSize) / spanCount.toFloat())).toInt()
                }
            } else {
                applyHorizontalOffsets(outRect, spanIndex, spanSize, spanCount)
            }

            // Computing vertical offsets

            // Add margins for top and bottom
            if (includeVerticalEdges) {
                // Top spacing goes only on the first row and bottom spacing on every item, so each
                // gap between rows is verticalSpacing once.
                if (isFirstInRow) {
                    outRect.top = verticalSpacing
                }

                outRect.bottom = verticalSpacing
            } else {
                applyTopOffset(outRect, isFirstInRow)
            }
        }
    }

    private companion object {
        /**
         * Returning Nothing lets this be used as the else branch of the Int-typed when expressions
         * above.
         */
        private fun throwUnsupportedLayout(): Nothing {
            error("Only grid layout and staggered grid layout are supported")
        }
    }
}
