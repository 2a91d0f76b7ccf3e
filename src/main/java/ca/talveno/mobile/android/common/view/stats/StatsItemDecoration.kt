/*
 * Draws table lines over a stats RecyclerView after its children are drawn: delimiter lines under
 * the rows listed in the view data, and a header divider under the last sticky row. The sort arrow
 * for the selected column is attached to that divider. Rows are found by dividing each child's
 * binding adapter position by the span count, so only rows currently on screen get lines. Lines
 * span the laid-out content when it fits the parent, otherwise the padded parent width. The arrow
 * drawables are shared fields whose bounds and clip level are set again on every draw.
 */
package ca.talveno.mobile.android.common.view.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.statsLayoutManager
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableSortViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.dralanor.coffeeshop.extensions.resDrawable
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.roundToInt

@Instrumented
class StatsItemDecoration(context: Context, private val data: StatsTableViewData<*>) : RecyclerView.ItemDecoration() {
    /**
     * Each drawable must resolve, since the non-null assertion throws while the decoration is
     * being constructed if a resource comes back null.
     */
    private val headerDivider = context.resDrawable(R.drawable.stats_header_divider)!!
    private val delimiter = context.resDrawable(R.drawable.stats_delimiter)!!

    /**
     * END-gravity copies keep their right part when clipped and START copies keep their left part,
     * so an arrow can be cut on whichever side a sticky column covers it.
     */
    private val descendingArrowEnd = ClipDrawable(context.resDrawable(R.drawable.triangle_down)!!, Gravity.END, ClipDrawable.HORIZONTAL)
    private val descendingArrowStart = ClipDrawable(context.resDrawable(R.drawable.triangle_down)!!, Gravity.START, ClipDrawable.HORIZONTAL)
    private val ascendingArrowEnd = ClipDrawable(context.resDrawable(R.drawable.triangle_up)!!, Gravity.END, ClipDrawable.HORIZONTAL)
    private val ascendingArrowStart = ClipDrawable(context.resDrawable(R.drawable.triangle_up)!!, Gravity.START, ClipDrawable.HORIZONTAL)

    /**
     * The column cell is found by the adapter position equal to the column index, so the arrow is
     * drawn only while that first-row cell is attached; without sort data, a layout manager or
     * that view, nothing is drawn.
     */
    private fun drawSortArrow(parent: RecyclerView, dividerTop: Int, dividerBottom: Int, canvas: Canvas) {
        data.sortViewData?.let { sortViewData ->
            parent.statsLayoutManager?.let { layoutManager ->
                layoutManager.findViewByPosition(sortViewData.selectedColumnIndex)?.let { column ->
                    val basicArrowDrawable =
                        if (sortViewData.sortOrder == StatsSortOrder.DESCENDING) descendingArrowEnd else ascendingArrowEnd

                    // Centres the arrow on the column, including its translation: left 200,
                    // translationX -50, width 100 and arrow width 20 give 200 - 50 + 50 - 10 =
                    // 190, so the arrow spans 190 to 210.
                    val arrowLeft = (column.left + column.translationX + column.width / 2 - basicArrowDrawable.intrinsicWidth / 2).roundToInt()
                    val arrowRight = arrowLeft + basicArrowDrawable.intrinsicWidth

                    val selectedArrow = selectSortArrow(sortViewData, layoutManager, basicArrowDrawable, arrowLeft, arrowRight)

                    // A descending arrow hangs below the divider's bottom edge, while an ascending
                    // one sits above its top edge.
                    selectedArrow.setBounds(
                        arrowLeft,
                        if (sortViewData.sortOrder == StatsSortOrder.DESCENDING) dividerBottom else dividerTop - selectedArrow.intrinsicHeight,
                        arrowRight,
                        if (sortViewData.sortOrder == StatsSortOrder.DESCENDING) dividerBottom + selectedArrow.intrinsicHeight else dividerTop
                    )

                    selectedArrow.draw(canvas)
                }
            }
        }
    }

    private fun drawDelimiters(canvas: Canvas, parent: RecyclerView, data: StatsTableViewData<*>) {
        // Each line goes on the bottom of the first attached child found in row index row + 1;
        // rows with no attached child are skipped.
        data.delimitersIndexes.forEach { row ->
            val delimeter = parent.children.firstOrNull {
                val childIndex = (it.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
                childIndex / data.spanCount == row + 1
            } ?: return@forEach

            canvas.save()
            // Centres the line on the row's bottom edge using integer division: bottom 100 and
            // height 3 give 99 to 102.
            val lineTop = delimeter.bottom - delimiter.intrinsicHeight / 2
            val lineBottom = lineTop + delimiter.intrinsicHeight
            drawLine(delimiter, lineTop, lineBottom, parent, canvas)
            canvas.restore()
        }
    }

    private fun drawRowDivider(divider: Drawable, row: View, parent: RecyclerView, canvas: Canvas) {
        val lineTop = row.bottom - divider.intrinsicHeight / 2
        val lineBottom = lineTop + divider.intrinsicHeight

        drawLine(divider, lineTop, lineBottom, parent, canvas)
        drawSortArrow(parent, lineTop, lineBottom, canvas)
    }

    private fun drawLine(line: Drawable, lineTop: Int, lineBottom: Int, parent: RecyclerView, canvas: Canvas) {
        val layoutManager = parent.layoutManager as? StatsLayoutManager
        val contentWidth = layoutManager?.calculateContentWidth()
        var dividerLeft: Int
        var dividerRight: Int
        // The content extent is used only when a StatsLayoutManager reports that the content fits
        // the parent; every other case spans the parent between its paddings.
        if (layoutManager != null && contentWidth != null && layoutManager.contentWidthFitsInParent(contentWidth)) {
            dividerLeft = layoutManager.contentStart
            dividerRight = layoutManager.contentEnd
        } else {
            dividerLeft = parent.paddingStart
            dividerRight = parent.width - parent.paddingEnd
        }

        line.setBounds(
            dividerLeft,
            lineTop,
            dividerRight,
            lineBottom
        )
        line.draw(canvas)
    }

    // Clips the arrow where it slides under the sticky columns
    private fun selectSortArrow(sortViewData: StatsTableSortViewData, statsLayoutManager: StatsLayoutManager, arrow: ClipDrawable, arrowLeft: Int, arrowRight: Int): ClipDrawable {
        // The arrow is reset to full level 10000 (unclipped) first, because the shared drawable
        // keeps whatever level the previous draw gave it.
        var foundArrow = arrow
        @Suppress("MagicNumber")
        foundArrow.level = 10000
        // Clipping applies only when sticky columns exist and the selected column is a scrolling
        // one, between the left and right sticky blocks.
        if (data.numberOfLeftStickyColumns != 0 || data.numberOfRightStickyColumns != 0) {
            if (sortViewData.selectedColumnIndex >= data.numberOfLeftStickyColumns && sortViewData.selectedColumnIndex < data.spanCount - data.numberOfRightStickyColumns) {
                val firstColumnLeft = if (data.numberOfLeftStickyColumns != 0) statsLayoutManager.findViewByPosition(data.numberOfLeftStickyColumns - 1) else null
                // This is the fraction of the arrow covered by the last left sticky column. With
                // its right edge at 195, arrowLeft 190 and width 20 it is 0.25, so the level
                // becomes 7500 and the right 75% stays visible. A value of -1 means there are no
                // left sticky columns or that view isn't attached.
                val startLevel = firstColumnLeft?.let { (it.right - arrowLeft).toFloat() / foundArrow.intrinsicWidth } ?: -1f
                // With no left overlap, the START arrow is clipped by the first right sticky
                // column's left edge instead; a negative overlap clamps to 0 and leaves the arrow
                // whole.
                if (startLevel < 0f && data.numberOfRightStickyColumns != 0) {
                    statsLayoutManager.findViewByPosition(data.spanCount - data.numberOfRightStickyColumns)?.let { firstColumnRight ->
                        foundArrow = if (sortViewData.sortOrder == StatsSortOrder.DESCENDING) descendingArrowStart else ascendingArrowStart
                        val endLevel = (arrowRight - firstColumnRight.left).toFloat() / foundArrow.intrinsicWidth
                        @Suppress("MagicNumber")
                        foundArrow.level = ((1 - endLevel.coerceIn(0f, 1f)) * 10000).roundToInt()
                    }
                } else {
                    @Suppress("MagicNumber")
                    foundArrow.level = ((1 - startLevel.coerceIn(0f, 1f)) * 10000).roundToInt()
                }
            }
        }
        return foundArrow
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Delimiters are drawn before the early return, so they still appear when there are no
        // sticky rows.
        drawDelimiters(canvas, parent, data)

        if (parent.childCount == 0 || data.numberOfStickyRows == 0) return
        // The header divider sits under row index numberOfStickyRows - 1 and is skipped when none
        // of that row's cells is attached.
        val row = parent.children.firstOrNull {
            val childIndex = (it.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
            childIndex / data.spanCount == data.numberOfStickyRows - 1
        } ?: return

        canvas.save()
        drawRowDivider(headerDivider, row, parent, canvas)
        canvas.restore()
    }

    companion object
}
