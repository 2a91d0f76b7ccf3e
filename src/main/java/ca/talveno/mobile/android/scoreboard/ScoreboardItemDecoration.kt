/*
 * Spaces scoreboard rows in a RecyclerView and paints one shared background behind each run of
 * consecutive children whose adapter theme is AR-compatible. getItemOffsets picks offsets by view
 * type: labels get a fixed top gap, and single-span items get grid or list spacing depending on
 * isGridLayout. onDraw walks the visible children in order and collects AR items into arItemViews
 * until the next child is not one. It then reuses getItemOffsets on the last collected view to
 * stretch the background box vertically, draws it, and clears the run.
 */
package ca.talveno.mobile.android.scoreboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.scoreboard.adapter.ScoreboardAdapter
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDrawable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardItemDecoration(context: Context, private val isGridLayout: Boolean, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    companion object {
        private val VERTICAL_PADDING: Int get() = 4.dpToPx
        private val HORIZONTAL_PADDING: Int get() = 3.dpToPx
    }

    /**
     * Scratch list reused across draw passes; it holds only the current run of adjacent AR
     * children and is emptied once that run is drawn.
     */
    private val arItemViews = ArrayList<View>()
    private val arBackground: Drawable? = context.resDrawable(R.drawable.bg_ar_game_status)
    /**
     * Reused for every run so no Rect is allocated per draw; it receives the offsets of the run's
     * last view.
     */
    private val tempOffsets = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, keep the default offsets
        // set by super.
        if (viewPosition == RecyclerView.NO_POSITION) {
            return
        }

        // In list mode the preceding row's type decides the top gap; position 0 has no predecessor
        // and falls back to INVALID_TYPE.
        val prevItemViewType = if (viewPosition > 0) {
            parent.adapter?.getItemViewType(viewPosition - 1) ?: RecyclerView.INVALID_TYPE
        } else {
            RecyclerView.INVALID_TYPE
        }
        val itemViewType = parent.adapter?.getItemViewType(viewPosition) ?: RecyclerView.INVALID_TYPE

        when {
            itemViewType == R.layout.view_scoreboard_label -> {
                outRect.top = 40.dpToPx
            }

            // Any type that is neither a label nor single-span keeps the offsets set by super.
            ScoreboardAdapter.isSingleSpan(itemViewType) -> {
                if (isGridLayout) {
                    applyGridOffsets(outRect, parent, viewPosition)
                } else {
                    applyVerticalOffsets(outRect, parent, viewPosition, prevItemViewType)
                }
            }
        }
    }

    private fun applyVerticalOffsets(outRect: Rect, parent: RecyclerView, viewPosition: Int, prevItemViewType: Int) {
        // A row directly after a section header or divider sits flush; any other predecessor gives
        // a 4dp top gap.
        outRect.top = when (prevItemViewType) {
            R.layout.view_scoreboard_section, R.layout.view_scoreboard_divider -> 0
            else -> VERTICAL_PADDING
        }
        // Only the final adapter item gets bottom padding; with no adapter the comparison is
        // against -1, which no real position matches.
        outRect.bottom = if (viewPosition == (parent.adapter?.itemCount?.minus(1) ?: -1)) {
            VERTICAL_PADDING
        } else {
            0
        }
    }

    private fun applyGridOffsets(outRect: Rect, parent: RecyclerView, viewPosition: Int) {
        // Without a GridLayoutManager no grid offsets are applied.
        val spanSizeLookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup ?: return
        // Span group (row) of the last adapter item, used to recognise items in the bottom row.
        val spanGroupLastItem = spanSizeLookup.getSpanGroupIndex(parent.adapter?.itemCount?.minus(1) ?: -1, spanCount)

        // Add additional bottom padding for items in the last row
        val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(viewPosition, spanCount)
        // Items in the last row get 4dp + 2dp = 6dp below them; every other row gets 4dp.
        outRect.bottom = VERTICAL_PADDING + if (spanGroupIndex == spanGroupLastItem) 2.dpToPx else 0
        // An item starts a row when its span group differs from the previous position's. With two
        // single-span columns, position 2 is in group 1 and position 1 in group 0, so position 2
        // gets 0 left and 3dp right, while position 3 gets 3dp left and 0 right.
        val isFirstInRow = viewPosition == 0 || (viewPosition > 0 && spanGroupIndex != spanSizeLookup.getSpanGroupIndex(viewPosition - 1, spanCount))
        outRect.left = if (isFirstInRow) 0 else HORIZONTAL_PADDING
        outRect.right = if (isFirstInRow) HORIZONTAL_PADDING else 0
    }

    private fun isArItem(parent: RecyclerView, child: View): Boolean {
        val adapter = parent.adapter as? ScoreboardAdapter ?: return false
        return adapter.getGameViewStyleTheme(parent.getChildAdapterPosition(child)) == GameViewStyleTheme.AR_COMPATIBLE
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        for ((index, view) in parent.children.withIndex()) {
            if (isArItem(parent, view)) {
                arItemViews.add(view)
            }

            // Looking ahead to the next visible child decides whether the current AR run ends at
            // this view.
            val next = if (index < parent.childCount - 1) {
                parent.getChildAt(index + 1)
            } else {
                null
            }

            if (arItemViews.isNotEmpty() && (next == null || !isArItem(parent, next))) {
                tempOffsets.setEmpty()
                // Both the top and bottom extensions come from this last view's offsets.
                getItemOffsets(tempOffsets, view, parent, state)
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                // If the run's views cover y 100 to 400 and the offsets are top 4 and bottom 0,
                // the box spans 96 to 400.
                val top = arItemViews.minOf { it.top } - tempOffsets.top
                val bottom = arItemViews.maxOf { it.bottom } + tempOffsets.bottom
                arBackground?.let { background ->
                    c.save()
                    // The drawable is placed at y 0 with height bottom - top on a translated
                    // canvas; save and restore keep the translation out of later drawing.
                    c.translate(0f, top.toFloat())
                    background.setBounds(left, 0, right, bottom - top)
                    background.draw(c)
                    c.restore()
                }
                arItemViews.clear()
            }
        }

        arItemViews.clear()
    }
}
