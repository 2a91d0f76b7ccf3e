/*
 * Lays out a RecyclerView as a grid of spanCount columns in row-major adapter order, with sticky
 * rows at the top, sticky columns at the left and right, corner cells where they meet, and a
 * scrollable body between them. onLayoutChildren places the corner cells first, then the left and
 * right sticky columns, then the sticky rows, and finally the body rows, each step bounded by the
 * edges the earlier steps return. Each step records its boundary adapter positions in shared
 * position objects that StatsScrollHandler reads and updates while scrolling. Views are found
 * through a private position-to-child-index map rather than by searching children. Elevations are
 * refreshed after every layout, every scroll and when scrolling goes idle.
 */
package ca.talveno.mobile.android.common.view.stats

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Recycler
import ca.talveno.mobile.android.common.utils.children
import co.touchlab.kermit.Logger
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType.COLUMN_LEFT
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType.COLUMN_RIGHT
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType.COLUMN_ROW_LEFT
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType.COLUMN_ROW_RIGHT
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType.NONE
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType.ROW
import com.evtara.media.utils.extensions.withClass
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.multiLet

/**
 * Implements ScrollHandler and hands itself to StatsScrollHandler, which places the rows and
 * columns and scrolls them through the members overridden here. Without a stickyLookup no part is
 * sticky, and without a sizeLookup the content width is 0.
 */
class StatsLayoutManager(
    spanCount: Int = 1,
    override var sizeLookup: StatsItemSizeLookup? = null,
    override var stickyLookup: StatsItemStickyLookup? = null,
    override val stickyColumnElevation: Float? = null,
    override var fillWidthColumnIndex: Int? = null,
) : RecyclerView.LayoutManager(), ScrollHandler {

    private val logger = Logger.withClass(StatsLayoutManager::class)

    /**
     * A change triggers requestLayout, and onLayoutChildren then sees spanCount differ from
     * lastSpanCount and drops all cached positions. Setting the current value does nothing, and
     * values below 1 throw.
     */
    override var spanCount: Int = spanCount
        set(value) {
            if (field == value) return
            if (value < 1) throw IllegalArgumentException("Span count should be at least 1. Provided $value")
            field = value
            requestLayout()
        }

    /**
     * Null allows scrolling on both axes; RecyclerView.HORIZONTAL or RecyclerView.VERTICAL
     * restricts scrolling to that axis.
     */
    var lockedScrollingOrientation: Int? = null
    /**
     * The last* values are written in onLayoutCompleted and compared at the next layout to decide
     * whether cached positions are still valid.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    private var lastItemCount: Int = 0
    private var lastSpanCount: Int = 0
    override var contentWidth: Int = 0
    /**
     * Replaced with an empty map by resetLayoutState.
     */
    override var columnsPosition: MutableMap<Int, ColumnPosition> = LinkedHashMap()

    /**
     * When true, every body row is laid out rather than only those down to contentBottom, and
     * canScrollVertically returns false.
     */
    var layoutEveryRows = false
    var horizontalScrollOffset = 0
    var verticalScrollOffset = 0

    /**
     * Kept from the latest layout so ensureAccessibilityVisibility can scroll outside a layout
     * pass; until a layout has run, that method does nothing.
     */
    private var lastRecycler: RecyclerView.Recycler? = null

    companion object {
        /**
         * Extra margin in pixels added to accessibility scrolls on both axes, despite the name.
         */
        private const val HORIZONTAL_SCROLL_OFF_DISTANCE = 20
    }

    /**
     * -1 in topLeft and topRight means "not yet known"; layoutNonStickyItems fills them on the
     * next layout.
     */
    override val nonStickyItemPositions = ScrollHandler.NonStickyItemAdapterPositions(-1, -1, -1, -1)
    override val stickyRowsItemPositions = ScrollHandler.StickyRowsItemAdapterPositions()
    override val leftStickyColumnItemPositions = ScrollHandler.LeftStickyColumnsItemAdapterPositions()
    override val rightStickyColumnItemPositions = ScrollHandler.RightStickyColumnsItemAdapterPositions()
    override val currentNonStickyItemsBoxEdges = ScrollHandler.NonStickyItemsBoxEdges()

    private val scrollHandler = StatsScrollHandler(this)
    /**
     * findViewByPosition reads only this map, so a view added without addViewForPosition cannot be
     * found by position, and every removal must keep the stored indices in step with the real
     * child order.
     */
    private val adapterPositionToChildIndex = mutableMapOf<Int, Int>()

    override val contentBottom: Int
        get() = (height - paddingBottom)

    override val contentTop: Int
        get() = paddingTop

    /**
     * When the content is narrower than the padded width and no column is set to fill the width,
     * the content is centred. For example, width 1000 and contentWidth 600 give contentStart 200
     * and contentEnd 800. Otherwise the padding bounds are used.
     */
    override val contentEnd: Int
        get() = if (contentWidthFitsInParent(contentWidth) && fillWidthColumnIndex == null) {
            width - (width - contentWidth) / 2
        } else {
            width - paddingEnd
        }

    override val contentStart: Int
        get() = if (contentWidthFitsInParent(contentWidth) && fillWidthColumnIndex == null) {
            (width - contentWidth) / 2
        } else {
            paddingStart
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Strictly narrower: content exactly as wide as the padded width counts as not fitting.
     */
    override fun contentWidthFitsInParent(contentWidth: Int): Boolean {
        return contentWidth < width - paddingStart - paddingEnd
    }

    /**
     * Sums the sizeLookup widths of columns 0 until spanCount, leaving out columnIndexToExclude if
     * it is given. For example, widths 100, 200 and 150 with column 1 excluded give 250.
     */
    override fun calculateContentWidth(columnIndexToExclude: Int?): Int {
        return sizeLookup?.let { itemSizeLookup ->
            (0 until spanCount).sumOf { index ->
                if (columnIndexToExclude == null || index != columnIndexToExclude) {
                    itemSizeLookup.getItemWidth(index)
                } else {
                    0
                }
            }
        } ?: 0
    }

    override fun getColumnCountForAccessibility(
        recycler: Recycler,
        state: RecyclerView.State,
    ): Int {
        return spanCount
    }

    /**
     * Only logs and never changes state. The body box must be a rectangle: topRight minus topLeft
     * must equal bottomRight minus bottomLeft (same width), and bottomLeft minus topLeft must
     * equal bottomRight minus topRight (same height). Each sticky block's paired corners must
     * differ by a multiple of spanCount, which puts them in the same column.
     */
    override fun verifyBoundsConsistency() {
        val topLeftScrollAdapterPosition = nonStickyItemPositions.topLeft
        if (nonStickyItemPositions.topRight - topLeftScrollAdapterPosition !=
            nonStickyItemPositions.bottomRight - nonStickyItemPositions.bottomLeft
            || nonStickyItemPositions.bottomLeft - topLeftScrollAdapterPosition !=
            nonStickyItemPositions.bottomRight - nonStickyItemPositions.topRight
        ) {
            logger.e {
                "Inconsistent scroll bounds detected: " +
                    "topLeftScrollPosition: ${nonStickyItemPositions.topLeft}, " +
                    "topRightScrollPosition: ${nonStickyItemPositions.topRight}, " +
                    "bottomLeftScrollPosition: ${nonStickyItemPositions.bottomLeft}, " +
                    "bottomRightScrollPosition: ${nonStickyItemPositions.bottomRight}"
            }
        }

        multiLet(
            stickyRowsItemPositions.bottomRight,
            stickyRowsItemPositions.bottomLeft,
        ) { bottomRight, bottomLeft ->
            if ((nonStickyItemPositions.bottomLeft - bottomLeft) % spanCount != 0
                || (nonStickyItemPositions.bottomRight - bottomRight) % spanCount != 0
            ) {
                logger.e { "Inconsistent sticky rows bounds detected: bottomRight: $bottomRight, bottomLeft: $bottomLeft" }
            }
        }

        multiLet(
            leftStickyColumnItemPositions.bottomRight,
            leftStickyColumnItemPositions.topRight,
        ) { bottomRight, topRight ->
            if ((bottomRight - topRight) % spanCount != 0) {
                logger.e { "Inconsistent left sticky columns bounds detected: bottomRight: $bottomRight, topRight: $topRight" }
            }
        }

        multiLet(
            rightStickyColumnItemPositions.bottomLeft,
            rightStickyColumnItemPositions.topLeft,
        ) { bottomLeft, topLeft ->
            if ((bottomLeft - topLeft) % spanCount != 0) {
                logger.e { "Inconsistent right sticky columns bounds detected: bottomLeft: $bottomLeft, topLeft: $topLeft" }
            }
        }
    }

    /**
     * The recycler is stored before the empty check so that it is available even when there are no
     * items.
     */
    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        lastRecycler = recycler

        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        // All views are scrapped and the index map cleared, because every step below adds its
        // views again through addViewForPosition.
        detachAndScrapAttachedViews(recycler)
        adapterPositionToChildIndex.clear()

        // Cached layout positions are dropped when the item count, span count or size changed
        if ((state.itemCount != lastItemCount)
            || (spanCount != lastSpanCount)
            || (!state.isMeasuring && (lastWidth != width || lastHeight != height))
        ) {
            resetLayoutState()
        }

        // The order below matters: the corner cells fix how far down the sticky columns start, the
        // columns' inner edges bound the sticky rows horizontally, and the rows' bottom is where
        // the body starts.
        contentWidth = calculateContentWidth()
        val stickyTableBottom = layoutStickyRowsAndColumns(stickyLookup, recycler)
        val stickyColumnsRight = layoutLeftStickyColumns(stickyLookup, recycler, stickyTableBottom)
        val rightStickyColumnsLeft = layoutRightStickyColumns(stickyLookup, recycler, stickyTableBottom)
        val stickyRowsBottom = layoutStickyRows(stickyLookup, recycler, stickyColumnsRight, rightStickyColumnsLeft)
        layoutNonStickyItems(stickyLookup, recycler, stickyColumnsRight, rightStickyColumnsLeft, stickyRowsBottom)
        updateStickyItemElevations()
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Runs after the layout, so the bounds are checked against what was just laid out, and the
        // saved counts and sizes become the reference for the next onLayoutChildren.
        verifyBoundsConsistency()
        lastItemCount = state.itemCount
        lastSpanCount = spanCount
        lastWidth = width
        lastHeight = height
    }

    private fun layoutNonStickyItems(
        stickyLookup: StatsItemStickyLookup?,
        recycler: Recycler,
        stickyColumnsRight: Int,
        rightStickyColumnLeft: Int,
        stickyRowsBottom: Int,
    ) {
        // A -1 topLeft starts the body at the first NONE-typed position, or at 0 without a lookup.
        // A topLeft kept from scrolling is reused, so a relayout keeps the scroll position.
        if (nonStickyItemPositions.topLeft == -1) {
            val firstNonStickyItemPosition = stickyLookup?.getFirstStickyItemTypePosition(NONE) ?: 0
            nonStickyItemPositions.topLeft = firstNonStickyItemPosition
        }
        // Cleared so that the first row laid out below records topRight again.
        nonStickyItemPositions.topRight = -1
        var adapterPosition = nonStickyItemPositions.topLeft
        // Edges saved in currentNonStickyItemsBoxEdges take priority over the sticky bounds passed
        // in, which keeps a scrolled body where it was.
        var top = currentNonStickyItemsBoxEdges.top ?: stickyRowsBottom
        var scrolledPastThresholdAndWithEmptySpace: Boolean

        do {
            val topRow = scrollHandler.layoutRowFromTop(
                recycler,
                adapterPosition,
                top,
                currentNonStickyItemsBoxEdges.left ?: stickyColumnsRight,
                currentNonStickyItemsBoxEdges.right ?: rightStickyColumnLeft,
                true,
            )
            // An empty row ends the layout at once, and the bottom corners keep whatever values
            // they had before.
            val leftScrollBoundaryView = topRow.firstOrNull() ?: return
            val rightScrollBoundaryView = topRow.lastOrNull() ?: return

            if (nonStickyItemPositions.topRight == -1) {
                nonStickyItemPositions.topRight = getPosition(rightScrollBoundaryView)
            }

            // The row whose top is already below contentBottom is still laid out, so one row
            // beyond the visible area exists before the loop stops.
            scrolledPastThresholdAndWithEmptySpace = !layoutEveryRows && rightScrollBoundaryView.top > contentBottom

            val rightScrollBoundaryReached = getPosition(rightScrollBoundaryView) >= itemCount - 1

            // The bottom corners are recorded only on the row that ends the loop. With
            // layoutEveryRows, itemCount 20 and spanCount 5, a row starting at 16 ends it because
            // 16 + 5 = 21 > 19.
            if (rightScrollBoundaryReached || scrolledPastThresholdAndWithEmptySpace || (layoutEveryRows && (adapterPosition + spanCount) > itemCount - 1)) {
                nonStickyItemPositions.bottomLeft = getPosition(leftScrollBoundaryView)
                nonStickyItemPositions.bottomRight = getPosition(rightScrollBoundaryView)
            }
            top = rightScrollBoundaryView.bottom
            adapterPosition += spanCount
        } while (!rightScrollBoundaryReached && !scrolledPastThresholdAndWithEmptySpace && adapterPosition <= itemCount - 1)
    }

    private fun layoutLeftStickyColumns(
        stickyLookup: StatsItemStickyLookup?,
        recycler: Recycler,
        stickyViewsBottom: Int,
    ): Int {
        // Left sticky columns grow rightwards from contentStart, and the returned value is the
        // right edge of the last column placed.
        var stickyColumnStartX = contentStart
        stickyLookup?.numberOfLeftStickyColumns?.takeIf { it != 0 }?.let {
            // The default topRight is the last left sticky cell of the first non-sticky row. With
            // 1 sticky row, spanCount 5 and 2 left columns, it is 5 + 2 - 1 = 6, so columns start
            // at positions 5 and 6.
            val topRightStickyAdapterPosition = leftStickyColumnItemPositions.topRight
                ?: (((stickyLookup.numberOfStickyRows * spanCount) + it) - 1).also { position ->
                    leftStickyColumnItemPositions.topRight = position
                }
            for (columnAdapterPosition in (topRightStickyAdapterPosition - it + 1)..topRightStickyAdapterPosition) {
                val leftViews = scrollHandler.layoutColumnFromLeft(
                    recycler,
                    columnAdapterPosition,
                    currentNonStickyItemsBoxEdges.top ?: stickyViewsBottom,
                    stickyColumnStartX,
                )
                // If a column yields no views, the loop stops, and the edge stays at the last
                // column that did.
                val lastView = leftViews.lastOrNull() ?: break
                stickyColumnStartX = lastView.right
                leftStickyColumnItemPositions.bottomRight = getPosition(lastView)
            }
        }

        return stickyColumnStartX
    }

    private fun layoutRightStickyColumns(
        stickyLookup: StatsItemStickyLookup?,
        recycler: Recycler,
        stickyViewsBottom: Int,
    ): Int {
        // Right sticky columns grow leftwards from contentEnd, and the returned value is the left
        // edge of the innermost column.
        var rightStickyColumnEnd = contentEnd
        stickyLookup?.numberOfRightStickyColumns?.takeIf { it != 0 }?.let { stickyRightColumnCount ->
            val topLeftStickyAdapterPosition = rightStickyColumnItemPositions.topLeft
                ?: (((stickyLookup.numberOfStickyRows + 1) * spanCount) - stickyRightColumnCount).also {
                    rightStickyColumnItemPositions.topLeft = it
                }
            for (columnAdapterPosition in topLeftStickyAdapterPosition + stickyRightColumnCount - 1 downTo topLeftStickyAdapterPosition) {
                val rightViews = scrollHandler.layoutColumnFromRight(
                    recycler,
                    columnAdapterPosition,
                    currentNonStickyItemsBoxEdges.top ?: stickyViewsBottom,
                    rightStickyColumnEnd,
                )
                val lastView = rightViews.lastOrNull() ?: break
                rightStickyColumnEnd = lastView.left
                rightStickyColumnItemPositions.bottomLeft = getPosition(lastView)
            }
        }

        return rightStickyColumnEnd
    }

    private fun layoutStickyRows(
        stickyLookup: StatsItemStickyLookup?,
        recycler: Recycler,
        stickyColumnsEnd: Int,
        stickyColumnsStart: Int,
    ): Int {
        // The returned value is the bottom of the last sticky row, which becomes the top of the
        // body.
        var stickyRowTop = contentTop
        stickyLookup?.numberOfStickyRows?.takeIf { it != 0 }?.let {
            // The default bottomLeft is the first cell after the left corner cells in the last
            // sticky row. With 2 left columns and 1 sticky row, it is 2 + 0 = 2.
            val bottomLeftStickyAdapterPosition =
                stickyRowsItemPositions.bottomLeft ?: (stickyLookup.numberOfLeftStickyColumns + ((it - 1) * spanCount))
            stickyRowsItemPositions.bottomLeft = bottomLeftStickyAdapterPosition
            // Steps back up by whole rows to the first sticky row. For example, bottomLeft 12 with
            // 3 rows and spanCount 5 gives 2, and the loop then visits 2, 7 and 12.
            val firstAdapterPositionOfStickyRows = bottomLeftStickyAdapterPosition - (it - 1) * spanCount
            for (
                rowAdapterPosition in
                firstAdapterPositionOfStickyRows until bottomLeftStickyAdapterPosition + spanCount step spanCount
            ) {
                val topViews = scrollHandler.layoutRowFromTop(
                    recycler,
                    rowAdapterPosition,
                    stickyRowTop,
                    currentNonStickyItemsBoxEdges.left ?: stickyColumnsEnd,
                    currentNonStickyItemsBoxEdges.right ?: stickyColumnsStart,
                    true,
                )
                val lastView = topViews.lastOrNull() ?: break
                stickyRowTop = lastView.bottom
                stickyRowsItemPositions.bottomRight = getPosition(lastView)
            }
        }

        return stickyRowTop
    }

    /**
     * Places the corner cells that are sticky both as row and as column. It passes no horizontal
     * bounds, and the trailing count caps the cells taken from each row.
     */
    private fun layoutStickyRowsAndColumns(stickyLookup: StatsItemStickyLookup?, recycler: Recycler): Int {
        var top = contentTop
        val stickyRowCount = stickyLookup?.numberOfStickyRows
        val rightStickyColumnCount = stickyLookup?.numberOfRightStickyColumns
        multiLet(stickyRowCount, rightStickyColumnCount) { rows, columns ->
            if (rows != 0 && columns != 0) {
                var rightTop = top
                for (i in 0 until rows) {
                    // Right corner rows start at the last cell of each sticky row, with (i + 1) *
                    // spanCount - 1 giving 4, 9, ... for spanCount 5, and are passed false where
                    // the left corners pass true. Their bottoms go into rightTop only and do not
                    // affect the returned value.
                    val view = scrollHandler.layoutRowFromTop(recycler, (i + 1) * spanCount - 1, rightTop, null, null, false, columns).lastOrNull() ?: break
                    rightTop = view.bottom
                }
            }
        }
        multiLet(stickyLookup?.numberOfStickyRows, stickyLookup?.numberOfLeftStickyColumns) { rows, columns ->
            if (rows != 0 && columns != 0) {
                for (i in 0 until rows) {
                    // Only the left corner rows advance top. Without left sticky columns, the
                    // returned value stays contentTop even if right corner cells were laid out.
                    val view = scrollHandler.layoutRowFromTop(recycler, i * spanCount, top, null, null, true, columns).lastOrNull() ?: break
                    top = view.bottom
                }
            }
        }

        return top
    }

    override fun canScrollHorizontally(): Boolean {
        return lockedScrollingOrientation == null || lockedScrollingOrientation == RecyclerView.HORIZONTAL
    }

    override fun canScrollVertically(): Boolean {
        return layoutEveryRows.not() && (lockedScrollingOrientation == null || lockedScrollingOrientation == RecyclerView.VERTICAL)
    }

    /**
     * Both scroll methods add what was actually scrolled to their offset, and
     * isHorizontallyScrolled and the elevation rules use that offset.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: Recycler, state: RecyclerView.State): Int {
        val scrolled = scrollChildrenBy(recycler, dx, RecyclerView.HORIZONTAL)
        horizontalScrollOffset += scrolled
        updateStickyItemElevations()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: Recycler, state: RecyclerView.State): Int {
        val scrolled = scrollChildrenBy(recycler, dy, RecyclerView.VERTICAL)
        verticalScrollOffset += scrolled
        updateStickyItemElevations()
        return scrolled
    }

    private fun recyclerBottomEdge(recyclerView: StatsRecyclerView): Int {
        val recyclerRect = Rect()
        recyclerView.getGlobalVisibleRect(recyclerRect)
        return recyclerRect.bottom
    }

    /**
     * Uses the on-screen right edge of the last left corner cell in the first row, at position n -
     * 1. It falls back to the RecyclerView's visible left edge when there are no left sticky
     * columns or that cell is not attached.
     */
    private fun leftStickyEdge(recyclerView: StatsRecyclerView): Int {
        return stickyLookup?.numberOfLeftStickyColumns?.takeIf { it > 0 }
            ?.let { findViewByPosition(it - 1) }?.let {
                val leftStickyEdgeRect = Rect()
                // The following method will return the position the view is drawn into in a global context (the screen)
                it.getGlobalVisibleRect(leftStickyEdgeRect)
                leftStickyEdgeRect.right
            } ?: run {
            val recyclerVisibleRect = Rect()
            recyclerView.getGlobalVisibleRect(recyclerVisibleRect)
            recyclerVisibleRect.left
        }
    }

    /**
     * Uses the on-screen left edge of the first right corner cell, at spanCount - n, with the
     * RecyclerView's visible right edge as the fallback.
     */
    private fun rightStickyEdge(recyclerView: StatsRecyclerView): Int {
        return stickyLookup?.numberOfRightStickyColumns?.takeIf { it > 0 }
            ?.let { findViewByPosition(spanCount - it) }?.let {
                val rightStickyEdgeRect = Rect()
                // The following method will return the position the view is drawn into in a global context (the screen)
                it.getGlobalVisibleRect(rightStickyEdgeRect)
                rightStickyEdgeRect.left
            } ?: run {
            val recyclerVisibleRect = Rect()
            recyclerView.getGlobalVisibleRect(recyclerVisibleRect)
            recyclerVisibleRect.right
        }
    }

    /**
     * Uses the on-screen bottom of the first cell of the last sticky row, at (rows - 1) *
     * spanCount, with the RecyclerView's visible top as the fallback.
     */
    private fun topStickyEdge(recyclerView: StatsRecyclerView): Int {
        return stickyLookup?.numberOfStickyRows?.takeIf { it > 0 }
            ?.let { findViewByPosition((it - 1) * spanCount) }?.let {
                val topStickyEdgeRect = Rect()
                // The following method will return the position the view is drawn into in a global context (the screen)
                it.getGlobalVisibleRect(topStickyEdgeRect)
                topStickyEdgeRect.bottom
            } ?: run {
            val recyclerVisibleRect = Rect()
            recyclerView.getGlobalVisibleRect(recyclerVisibleRect)
            recyclerVisibleRect.top
        }
    }

    override fun measureChildWithMargins(child: View) {
        // Measures children through measureChild with no space already used, so child margins are
        // not added to the measurement.
        measureChild(child, 0, 0)
    }

    /**
     * A view already mapped for this position is removed first. That removal shifts the indices,
     * so childCount is read after it. addView appends, so the child count before the call is the
     * new child's index.
     */
    override fun addViewForPosition(recycler: Recycler, view: View, position: Int) {
        if (position in adapterPositionToChildIndex) {
            removeAndRecycleView(recycler, position)
        }
        val childIndex = childCount

        addView(view)

        adapterPositionToChildIndex[position] = childIndex
    }

    // Child indices after the removed one move down by one
    private fun shiftColumnPositionsAfterRemoval(removedChildIndex: Int) {
        adapterPositionToChildIndex.replaceAll { _, childViewIndex ->
            if (childViewIndex > removedChildIndex) childViewIndex - 1 else childViewIndex
        }
    }

    /**
     * Compares the view's screen rectangle with the sticky edges and the bottom edge, and scrolls
     * it clear of them. At most one horizontal and one vertical scroll runs, each with a fresh
     * RecyclerView.State, which the scroll methods here do not read.
     */
    fun ensureAccessibilityVisibility(itemView: View?, recyclerView: StatsRecyclerView) = multiLet(itemView, lastRecycler) { view, recycler ->
        val array = intArrayOf(0, 0)
        // The following method will return the position the view is drawn into in a global context (the screen)
        view.getLocationOnScreen(array)
        val rect = Rect(array[0], array[1], array[0] + view.width, array[1] + view.height)

        val leftStickyEdge = this.leftStickyEdge(recyclerView)
        val rightStickyEdge = this.rightStickyEdge(recyclerView)
        val topStickyEdge = this.topStickyEdge(recyclerView)
        val bottomEdge = this.recyclerBottomEdge(recyclerView)
        when {
            // A view in column 0 always takes this branch, whatever its position on screen.
            recyclerView.getChildAdapterPosition(view) % spanCount == 0 -> {
                // first column: scroll all the way back to the start
                scrollHorizontallyBy(-Int.MAX_VALUE / 2, recycler, RecyclerView.State())
            }
            rect.left <= leftStickyEdge -> {
                // The scroll clears the left sticky edge by the extra margin. For example,
                // rect.left 100 with the edge at 150 scrolls by 100 - 150 - 20 = -70.
                scrollHorizontallyBy(rect.left - leftStickyEdge - HORIZONTAL_SCROLL_OFF_DISTANCE, recycler, RecyclerView.State())
            }
            rect.right >= rightStickyEdge -> {
                scrollHorizontallyBy(rect.right - rightStickyEdge + HORIZONTAL_SCROLL_OFF_DISTANCE, recycler, RecyclerView.State())
            }
        }
        when {
            rect.top <= topStickyEdge -> {
                scrollVerticallyBy(rect.top - topStickyEdge - HORIZONTAL_SCROLL_OFF_DISTANCE, recycler, RecyclerView.State())
            }
            rect.bottom >= bottomEdge -> {
                scrollVerticallyBy(rect.bottom - bottomEdge + HORIZONTAL_SCROLL_OFF_DISTANCE, recycler, RecyclerView.State())
            }
        }
    }

    override fun getRowCountForAccessibility(recycler: Recycler, state: RecyclerView.State): Int {
        // Integer division, so a partial last row is not counted. For example, 23 items in 5
        // columns gives 4 rows.
        return itemCount / spanCount
    }

    /**
     * Does nothing if the position has no mapped view. The map entry is dropped and later indices
     * are shifted so that the map matches the child order after removal.
     */
    override fun removeAndRecycleView(recycler: Recycler, position: Int) {
        findViewByPosition(position)?.let { view ->
            val removedChildIndex = adapterPositionToChildIndex[position]
            adapterPositionToChildIndex.remove(position)

            removeAndRecycleView(view, recycler)

            if (removedChildIndex != null) {
                shiftColumnPositionsAfterRemoval(removedChildIndex)
            }
        }
    }

    /**
     * Null positions and edges make the layout methods work out their defaults again, and -1
     * restores the body's "unknown" sentinel. The scroll offsets are zeroed, so elevations treat
     * the table as unscrolled until it scrolls again.
     */
    private fun resetLayoutState() {
        currentNonStickyItemsBoxEdges.top = null
        currentNonStickyItemsBoxEdges.left = null
        currentNonStickyItemsBoxEdges.right = null

        leftStickyColumnItemPositions.topRight = null
        rightStickyColumnItemPositions.topLeft = null
        stickyRowsItemPositions.bottomLeft = null

        nonStickyItemPositions.topLeft = -1
        nonStickyItemPositions.topRight = -1
        horizontalScrollOffset = 0
        verticalScrollOffset = 0
        lastWidth = 0
        lastHeight = 0
        columnsPosition = LinkedHashMap()
    }

    private fun scrollChildrenBy(recycler: Recycler, delta: Int, orientation: Int): Int {
        // Returns 0 without calling the handler when nothing is attached or the delta is zero.
        // Otherwise the handler's result is negated before it is reported and added to the
        // offsets.
        return if (childCount == 0 || delta == 0) {
            0
        } else {
            scrollHandler.scroll(recycler, delta, orientation) * -1
        }
    }

    /**
     * Replaces the default lookup: only the index map is used, so the result depends on it
     * matching the real child order.
     */
    override fun findViewByPosition(position: Int): View? {
        return adapterPositionToChildIndex[position]?.let(::getChildAt)
    }

    /**
     * RecyclerView runs layout during its own measure pass, which is why onLayoutChildren checks
     * state.isMeasuring.
     */
    override fun isAutoMeasureEnabled() = true

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) updateStickyItemElevations()
    }

    private fun resetElevation(view: View) {
        setElevationWithBackground(view, 0f)
    }

    /**
     * The BACKGROUND outline makes the elevation cast a shadow shaped like the view's background.
     * The provider is assigned only when it differs.
     */
    private fun setElevationWithBackground(view: View, elevation: Float) {
        if (view.outlineProvider != ViewOutlineProvider.BACKGROUND) {
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
        }
        view.elevation = elevation
    }

    /**
     * Without a shadow the outline is cleared, but the view still gets defaultStickyElevation.
     * This keeps it above lower-elevation views in drawing order while casting no shadow.
     */
    private fun applyStickyElevation(view: View, shouldApplyElevation: Boolean, defaultStickyElevation: Float, offsetStickyElevation: Float) {
        val elevation = if (shouldApplyElevation) {
            if (view.outlineProvider != ViewOutlineProvider.BACKGROUND) {
                view.outlineProvider = ViewOutlineProvider.BACKGROUND
            }
            offsetStickyElevation
        } else {
            if (view.outlineProvider != null) {
                view.outlineProvider = null
            }
            defaultStickyElevation
        }
        view.elevation = elevation
    }

    private fun applyScrollElevation(view: View, elevation: Float) {
        setElevationWithBackground(view, elevation)
    }

    private fun applyRowElevation(view: View, defaultStickyElevation: Float, offsetStickyElevation: Float) {
        applyStickyElevation(view, isHorizontallyScrolled(), defaultStickyElevation, offsetStickyElevation)
    }

    private fun applyRowElevationWithOffset(view: View, shouldApplyElevation: Boolean, defaultStickyElevation: Float, offsetStickyElevation: Float) {
        // The extra 0.5 keeps a corner cell above both the sticky row and the sticky column it
        // overlaps. For example, with default D while scrolled horizontally, a left corner gets D
        // + 0.5 and a left column cell gets D.
        applyStickyElevation(view, shouldApplyElevation, defaultStickyElevation, offsetStickyElevation + 0.5f)
    }

    private fun isHorizontallyScrolled(): Boolean {
        return horizontalScrollOffset != 0
    }

    private fun leftStickyElevation(defaultStickyElevation: Float): Float {
        // Left sticky columns cast their shadow only once content has been scrolled horizontally
        // away from the start.
        return if (isHorizontallyScrolled()) defaultStickyElevation else 0f
    }

    private fun rightStickyElevation(defaultStickyElevation: Float): Float {
        return if (isRightStickyColumnScrollable()) defaultStickyElevation else 0f
    }

    private fun isRightStickyColumnScrollable(): Boolean {
        // Checks the view just before the first right sticky cell, which is the last scrollable
        // cell of the first body row. The answer comes from the handler's forward-scroll check. It
        // defaults to true when the position is unknown or that view is not attached, and the
        // inner return exits the whole function.
        return rightStickyColumnItemPositions.topLeft?.let { firstRightStickyAdapterPosition ->
            findViewByPosition(firstRightStickyAdapterPosition - 1)?.let { firstScrollableColumnView ->
                return scrollHandler.canScrollHorizontalForward(firstScrollableColumnView)
            }
        } ?: true
    }

    private fun updateStickyItemElevations() {
        // Works out each child's elevation again from the sticky type of its adapter position.
        children.forEach { updateItemElevation(getPosition(it)) }
    }

    private fun updateItemElevation(adapterPosition: Int) {
        // Falls back to 3dp converted to pixels when no elevation was given.
        val defaultStickyElevation = stickyColumnElevation ?: 3f.dpToPx
        findViewByPosition(adapterPosition)?.let { view ->
            when (getStickyType(adapterPosition)) {
                COLUMN_ROW_RIGHT ->
                    applyRowElevationWithOffset(
                        view,
                        isRightStickyColumnScrollable(),
                        defaultStickyElevation,
                        rightStickyElevation(defaultStickyElevation),
                    )
                COLUMN_ROW_LEFT ->
                    applyRowElevationWithOffset(
                        view,
                        isHorizontallyScrolled(),
                        defaultStickyElevation,
                        leftStickyElevation(defaultStickyElevation),
                    )
                COLUMN_LEFT ->
                    applyScrollElevation(view, leftStickyElevation(defaultStickyElevation))
                COLUMN_RIGHT ->
                    applyScrollElevation(view, rightStickyElevation(defaultStickyElevation))
                ROW ->
                    applyRowElevation(view, defaultStickyElevation, leftStickyElevation(defaultStickyElevation))
                NONE ->
                    resetElevation(view)
            }
        }
    }

    /**
     * Without a stickyLookup every position is NONE, so every view's elevation is reset to 0.
     */
    override fun getStickyType(adapterPosition: Int) = stickyLookup?.getItemStickyType(adapterPosition) ?: NONE
}
