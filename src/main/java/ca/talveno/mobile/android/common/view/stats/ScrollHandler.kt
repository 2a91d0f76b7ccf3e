package ca.talveno.mobile.android.common.view.stats

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType

interface ScrollHandler {
    /**
     * Stores the edges of the non-sticky items box: top, left and right.
     */
    class NonStickyItemsBoxEdges {
        /**
         * All edges start null and stay null until assigned, so readers must handle the unset
         * case.
         */
        var top: Int? = null
        var left: Int? = null
        var right: Int? = null
    }

    /**
     * Data class to store the position of elements from the non-sticky items: topLeft, topRight, bottomLeft and bottomRight.
     */
    data class NonStickyItemAdapterPositions(var topLeft: Int, var topRight: Int, var bottomLeft: Int, var bottomRight: Int)

    /**
     * Stores the position of elements from the right sticky column items: topLeft and bottomLeft.
     */
    class RightStickyColumnsItemAdapterPositions {
        /**
         * Unlike NonStickyItemAdapterPositions, these sticky position holders start null, so an
         * unset value can be told apart from position zero.
         */
        var topLeft: Int? = null
        var bottomLeft: Int? = null
    }

    /**
     * Stores the position of elements from the left sticky column items: topRight and bottomRight.
     */
    class LeftStickyColumnsItemAdapterPositions {
        var topRight: Int? = null
        var bottomRight: Int? = null
    }

    /**
     * Stores the position of elements from the sticky row items: bottomLeft and bottomRight.
     */
    class StickyRowsItemAdapterPositions {
        var bottomLeft: Int? = null
        var bottomRight: Int? = null
    }

    /**
     * Both sticky column counts fall back to zero while stickyLookup is null, so a table with no
     * lookup has no sticky columns.
     */
    val numberOfLeftStickyColumns: Int get() = stickyLookup?.numberOfLeftStickyColumns ?: 0
    val numberOfRightStickyColumns: Int get() = stickyLookup?.numberOfRightStickyColumns ?: 0
    /**
     * These share their names with RecyclerView.LayoutManager methods.
     */
    fun getPosition(view: View): Int
    fun addViewForPosition(recycler: RecyclerView.Recycler, view: View, position: Int)
    fun findViewByPosition(position: Int): View?
    fun getDecoratedMeasuredWidth(child: View): Int
    fun getDecoratedMeasuredHeight(child: View): Int
    fun layoutDecorated(child: View, left: Int, top: Int, right: Int, bottom: Int)
    fun getStickyType(adapterPosition: Int): StatsTableItemStickyType
    fun removeAndRecycleView(recycler: RecyclerView.Recycler, position: Int)
    fun measureChildWithMargins(child: View)
    fun verifyBoundsConsistency()
    fun calculateContentWidth(columnIndexToExclude: Int? = null): Int
    fun contentWidthFitsInParent(contentWidth: Int): Boolean

    // Getters/properties
    val nonStickyItemPositions: NonStickyItemAdapterPositions
    val stickyRowsItemPositions: StickyRowsItemAdapterPositions
    val leftStickyColumnItemPositions: LeftStickyColumnsItemAdapterPositions
    val rightStickyColumnItemPositions: RightStickyColumnsItemAdapterPositions
    val contentTop: Int
    val contentBottom: Int
    val contentStart: Int
    val contentEnd: Int
    fun getItemCount(): Int
    val currentNonStickyItemsBoxEdges: NonStickyItemsBoxEdges

    var spanCount: Int
    var sizeLookup: StatsItemSizeLookup?
    var stickyLookup: StatsItemStickyLookup?
    var fillWidthColumnIndex: Int?
    var contentWidth: Int
    var columnsPosition: MutableMap<Int, ColumnPosition>
    val stickyColumnElevation: Float?
}
