/*
 * Item decoration that adds space only before the first item and after the last item of a linear
 * list. The orientation picks left/right or top/bottom edges, and inverted swaps which side each
 * padding lands on. Every other item gets zero offsets.
 */
package ca.talveno.mobile.android.common.view

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LinearEdgeDecoration(
    @Px startPadding: Int = 0,
    @Px endPadding: Int = startPadding,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val inverted: Boolean = false
) : RecyclerView.ItemDecoration() {
    // Sets the same start and end padding
    var padding: Int = 0
        set(value) {
            startPadding = value
            endPadding = value
            field = value
        }

    // If the orientation is horizontal, these are left/right padding, otherwise top/bottom
    var startPadding: Int = startPadding
    var endPadding: Int = endPadding

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation zeroes the rect, so middle items end up with no extra offset.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager ?: return
        // Adapter position of the bound item; items without one are skipped below.
        val position = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
        val itemCount = layoutManager.itemCount

        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return
        }

        // With a single item, position 0 matches the first when branch only, so just startPadding
        // is applied.
        if (position <= 0 || position >= itemCount - 1) {
            if (orientation == RecyclerView.HORIZONTAL) {
                when (position) {
                    0 -> {
                        // When inverted, a horizontal first item gets its padding on the right
                        // instead of the left, and the last item on the left.
                        if (inverted) {
                            outRect.right = startPadding
                        } else {
                            outRect.left = startPadding
                        }
                    }
                    itemCount - 1 -> {
                        if (inverted) {
                            outRect.left = endPadding
                        } else {
                            outRect.right = endPadding
                        }
                    }
                }
            } else {
                when (position) {
                    0 -> {
                        // The vertical case mirrors the horizontal one, using top and bottom.
                        if (inverted) {
                            outRect.bottom = startPadding
                        } else {
                            outRect.top = startPadding
                        }
                    }
                    itemCount - 1 -> {
                        if (inverted) {
                            outRect.top = endPadding
                        } else {
                            outRect.bottom = endPadding
                        }
                    }
                }
            }
        }
    }
}
