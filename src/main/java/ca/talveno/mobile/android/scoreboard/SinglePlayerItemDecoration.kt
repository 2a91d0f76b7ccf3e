/*
 * Draws a thin divider under rows of a ScoreboardPlayerListAdapter for which the adapter reports
 * shouldAddGapAfterItem. getItemOffsets reserves dividerHeight below each such row, and onDraw
 * paints dividerDrawable into exactly that gap, spanning the parent's width minus its horizontal
 * padding. Both methods ask the adapter with the same child position, so the reserved gaps and the
 * drawn dividers line up.
 */
package ca.talveno.mobile.android.scoreboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.scoreboard.adapter.player.ScoreboardPlayerListAdapter
import com.dralanor.coffeeshop.extensions.dpToPx
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SinglePlayerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Defaults to a solid fill of the divider color; setDivider swaps it, and the new drawable is
     * used on the next draw.
     */
    private var dividerDrawable: Drawable = ColorDrawable(context.getColor(R.color.quinaryDividerColor))

    @Suppress("unused")
    fun setDivider(drawable: Drawable) {
        dividerDrawable = drawable
    }

    @Suppress("unused")
    fun getDivider(): Drawable {
        return dividerDrawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With any other adapter type, or a false answer, the offsets set by super stay as they
        // are.
        if ((parent.adapter as? ScoreboardPlayerListAdapter)
                ?.shouldAddGapAfterItem(parent.getChildAdapterPosition(view)) == true
        ) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int
        left = parent.paddingLeft
        right = parent.width - parent.paddingRight
        for (child in parent.children) {
            val position = parent.getChildAdapterPosition(child)
            // The adapter type is checked for each child; with any other adapter the loop exits
            // and no divider is drawn.
            val adapter = (parent.adapter as? ScoreboardPlayerListAdapter) ?: return
            if (adapter.shouldAddGapAfterItem(position)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin, inside the gap reserved by
                // getItemOffsets; a child bottom of 200 with margin 0 gives bounds from 200 to 200
                // + 1dp.
                val top = child.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                dividerDrawable.setBounds(left, top, right, bottom)
                dividerDrawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    companion object {
        /**
         * Shared by getItemOffsets and onDraw so the reserved gap and the drawn divider have the
         * same height.
         */
        private val dividerHeight = 1.dpToPx
    }
}
