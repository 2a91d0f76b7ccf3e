package ca.talveno.mobile.android.common.view.stats

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out and scrolls the cells of a sticky table for a [ScrollHandler] (the [StatsLayoutManager]).
 * Positions run row by row: position = row * spanCount + column. Sticky rows scroll only
 * horizontally, sticky columns only vertically, the corner cells not at all, and the body both
 * ways. After each scroll the handler keeps the layout manager's anchors (body box edges and the
 * adapter positions of the visible corners) in step, so a later layout pass starts where the
 * scroll left off.
 */
class StatsScrollHandler(private val scrollHandler: ScrollHandler) {

    private val spanCount get() = scrollHandler.spanCount
    private val rowCount get() = (scrollHandler.getItemCount() + spanCount - 1) / spanCount
    private val numberOfStickyRows get() = scrollHandler.stickyLookup?.numberOfStickyRows ?: 0
    private val firstRightStickyColumn get() = spanCount - scrollHandler.numberOfRightStickyColumns

    /**
     * Lays out the cells of one row from [adapterPosition], left to right from [left] (default
     * contentStart) or right to left from [right] (default contentEnd). Without [count], cells of
     * the first cell's sticky type are laid out until the row ends or the other edge is passed; with
     * it, exactly that many cells of that type. The views are returned in the order laid out.
     */
    fun layoutRowFromTop(
        recycler: RecyclerView.Recycler,
        adapterPosition: Int,
        top: Int,
        left: Int?,
        right: Int?,
        leftToRight: Boolean,
        count: Int? = null,
    ): List<View> {
        val views = mutableListOf<View>()
        if (adapterPosition < 0 || adapterPosition >= scrollHandler.getItemCount()) return views
        val rowStart = adapterPosition - adapterPosition % spanCount
        val rowEnd = minOf(rowStart + spanCount, scrollHandler.getItemCount()) - 1
        val stickyType = scrollHandler.getStickyType(adapterPosition)
        var position = adapterPosition
        if (leftToRight) {
            val limit = right ?: scrollHandler.contentEnd
            var x = left ?: scrollHandler.contentStart
            while (position <= rowEnd && scrollHandler.getStickyType(position) == stickyType &&
                (if (count == null) x < limit else views.size < count)
            ) {
                val view = layoutCell(recycler, position, x, top, fromRight = false)
                views.add(view)
                x = view.right
                position++
            }
        } else {
            val limit = left ?: scrollHandler.contentStart
            var x = right ?: scrollHandler.contentEnd
            while (position >= rowStart && scrollHandler.getStickyType(position) == stickyType &&
                (if (count == null) x > limit else views.size < count)
            ) {
                val view = layoutCell(recycler, position, x, top, fromRight = true)
                views.add(view)
                x = view.left
                position--
            }
        }
        return views
    }

    /**
     * Lays out one column downwards from [adapterPosition], its cells' left edge at [left].
     */
    fun layoutColumnFromLeft(recycler: RecyclerView.Recycler, adapterPosition: Int, top: Int, left: Int): List<View> =
        layoutColumn(recycler, adapterPosition, top, left, fromRight = false)

    /**
     * Lays out one column downwards from [adapterPosition], its cells' right edge at [right].
     */
    fun layoutColumnFromRight(recycler: RecyclerView.Recycler, adapterPosition: Int, top: Int, right: Int): List<View> =
        layoutColumn(recycler, adapterPosition, top, right, fromRight = true)

    /**
     * Moves the scrollable cells by up to [delta] pixels along [orientation], laying out the rows or
     * columns that come into view and recycling those that leave it. Returns the offset applied to
     * the cells: the negated distance scrolled, 0 at an end of the table.
     */
    fun scroll(recycler: RecyclerView.Recycler, delta: Int, orientation: Int): Int {
        val positions = scrollHandler.nonStickyItemPositions
        if (positions.topLeft < 0 || positions.topRight < 0 || scrollHandler.findViewByPosition(positions.topLeft) == null) {
            return 0
        }
        val scrolled = if (orientation == RecyclerView.HORIZONTAL) {
            scrollHorizontally(recycler, delta)
        } else {
            scrollVertically(recycler, delta)
        }
        return -scrolled
    }

    /**
     * True while [view] (the last body column, left of the right sticky columns) still reaches under
     * those columns, so scrolling forward shows more of it.
     */
    fun canScrollHorizontalForward(view: View): Boolean = view.right > rightScrollLimit()

    private fun layoutColumn(recycler: RecyclerView.Recycler, adapterPosition: Int, top: Int, x: Int, fromRight: Boolean): List<View> {
        val views = mutableListOf<View>()
        val layoutEveryRow = (scrollHandler as? StatsLayoutManager)?.layoutEveryRows == true
        var position = adapterPosition
        var y = top
        while (position in 0 until scrollHandler.getItemCount() && (layoutEveryRow || y < scrollHandler.contentBottom)) {
            val view = layoutCell(recycler, position, x, y, fromRight)
            views.add(view)
            y = view.bottom
            position += spanCount
        }
        return views
    }

    /**
     * Adds and measures the cell at [position] and places it at [top], its left edge at [x] (its
     * right edge when [fromRight]).
     */
    private fun layoutCell(recycler: RecyclerView.Recycler, position: Int, x: Int, top: Int, fromRight: Boolean): View {
        val view = addCell(recycler, position)
        val width = scrollHandler.getDecoratedMeasuredWidth(view)
        val left = if (fromRight) x - width else x
        placeCell(view, position, left, top)
        return view
    }

    private fun addCell(recycler: RecyclerView.Recycler, position: Int): View {
        val view = recycler.getViewForPosition(position)
        scrollHandler.addViewForPosition(recycler, view, position)
        scrollHandler.sizeLookup?.let { sizeLookup ->
            view.layoutParams = view.layoutParams.apply {
                width = cellWidth(sizeLookup, position)
                height = sizeLookup.getItemHeight(position)
            }
        }
        scrollHandler.measureChildWithMargins(view)
        return view
    }

    /**
     * The fill-width column takes what the other columns leave of the content width, while the
     * table is narrower than its parent.
     */
    private fun cellWidth(sizeLookup: StatsItemSizeLookup, position: Int): Int {
        val column = position % spanCount
        val fillWidthColumn = scrollHandler.fillWidthColumnIndex
        return if (column == fillWidthColumn && scrollHandler.contentWidthFitsInParent(scrollHandler.contentWidth)) {
            maxOf(
                scrollHandler.contentEnd - scrollHandler.contentStart - scrollHandler.calculateContentWidth(fillWidthColumn),
                sizeLookup.getItemWidth(position),
            )
        } else {
            sizeLookup.getItemWidth(position)
        }
    }

    private fun placeCell(view: View, position: Int, left: Int, top: Int) {
        scrollHandler.layoutDecorated(
            view,
            left,
            top,
            left + scrollHandler.getDecoratedMeasuredWidth(view),
            top + scrollHandler.getDecoratedMeasuredHeight(view),
        )
        scrollHandler.columnsPosition[position % spanCount] = ColumnPosition(view.left, view.right)
    }

    private fun row(position: Int) = position / spanCount

    private fun column(position: Int) = position % spanCount

    private fun cell(row: Int, column: Int): View? =
        (row * spanCount + column).takeIf { it < scrollHandler.getItemCount() }?.let(scrollHandler::findViewByPosition)

    private fun stickyColumns(): List<Int> =
        (0 until scrollHandler.numberOfLeftStickyColumns) + (firstRightStickyColumn until spanCount)

    private fun firstInRow(row: Int, columns: Iterable<Int>): View? = columns.firstNotNullOfOrNull { cell(row, it) }

    private fun firstInColumn(column: Int, rows: Iterable<Int>): View? = rows.firstNotNullOfOrNull { cell(it, column) }

    /**
     * The bottom of the sticky rows, where the scrolling rows disappear.
     */
    private fun topScrollLimit(): Int =
        numberOfStickyRows.takeIf { it > 0 }?.let { firstInRow(it - 1, 0 until spanCount)?.bottom } ?: scrollHandler.contentTop

    /**
     * The right edge of the left sticky columns, where the scrolling columns disappear.
     */
    private fun leftScrollLimit(): Int =
        scrollHandler.numberOfLeftStickyColumns.takeIf { it > 0 }?.let { scrollHandler.columnsPosition[it - 1]?.right }
            ?: scrollHandler.contentStart

    /**
     * The left edge of the right sticky columns.
     */
    private fun rightScrollLimit(): Int =
        firstRightStickyColumn.takeIf { scrollHandler.numberOfRightStickyColumns > 0 }
            ?.let { scrollHandler.columnsPosition[it]?.left }
            ?: scrollHandler.contentEnd

    private fun scrollVertically(recycler: RecyclerView.Recycler, delta: Int): Int {
        val positions = scrollHandler.nonStickyItemPositions
        // Sticky columns move with the body rows.
        val columns = stickyColumns() + (column(positions.topLeft)..column(positions.topRight))
        var topRow = row(positions.topLeft)
        var bottomRow = maxOf(row(positions.bottomLeft), topRow)
        val topLimit = topScrollLimit()
        val bottomLimit = scrollHandler.contentBottom
        fun top(row: Int) = firstInRow(row, columns)?.top ?: topLimit
        fun bottom(row: Int) = firstInRow(row, columns)?.bottom ?: bottomLimit

        // The first layout may stop the sticky columns a row or two above the body.
        for (row in topRow..bottomRow) firstInRow(row, columns)?.let { fillRow(recycler, row, columns, it.top, fromBottom = false) }
        val scrolled = if (delta > 0) {
            while (bottom(bottomRow) - delta < bottomLimit && bottomRow + 1 < rowCount) {
                fillRow(recycler, bottomRow + 1, columns, bottom(bottomRow), fromBottom = false)
                bottomRow++
            }
            minOf(delta, maxOf(0, bottom(bottomRow) - bottomLimit))
        } else {
            while (top(topRow) - delta > topLimit && topRow - 1 >= numberOfStickyRows) {
                fillRow(recycler, topRow - 1, columns, top(topRow), fromBottom = true)
                topRow--
            }
            maxOf(delta, minOf(0, top(topRow) - topLimit))
        }

        for (row in topRow..bottomRow) columns.forEach { cell(row, it)?.offsetTopAndBottom(-scrolled) }
        while (topRow < bottomRow && bottom(topRow) <= topLimit) {
            columns.forEach { recycle(recycler, topRow, it) }
            topRow++
        }
        while (bottomRow > topRow && top(bottomRow) >= bottomLimit) {
            columns.forEach { recycle(recycler, bottomRow, it) }
            bottomRow--
        }
        updateAnchors(topRow, bottomRow, column(positions.topLeft), column(positions.topRight))
        return scrolled
    }

    private fun scrollHorizontally(recycler: RecyclerView.Recycler, delta: Int): Int {
        val positions = scrollHandler.nonStickyItemPositions
        // Sticky rows move with the body columns.
        val topRow = row(positions.topLeft)
        val bottomRow = maxOf(row(positions.bottomLeft), topRow)
        val rows = (0 until numberOfStickyRows) + (topRow..bottomRow)
        var firstColumn = column(positions.topLeft)
        var lastColumn = column(positions.topRight)
        val leftLimit = leftScrollLimit()
        val rightLimit = rightScrollLimit()
        fun left(column: Int) = firstInColumn(column, rows)?.left ?: leftLimit
        fun right(column: Int) = firstInColumn(column, rows)?.right ?: rightLimit

        val scrolled = if (delta > 0) {
            while (right(lastColumn) - delta < rightLimit && lastColumn + 1 < firstRightStickyColumn) {
                fillColumn(recycler, lastColumn + 1, rows, right(lastColumn), fromRight = false)
                lastColumn++
            }
            minOf(delta, maxOf(0, right(lastColumn) - rightLimit))
        } else {
            while (left(firstColumn) - delta > leftLimit && firstColumn - 1 >= scrollHandler.numberOfLeftStickyColumns) {
                fillColumn(recycler, firstColumn - 1, rows, left(firstColumn), fromRight = true)
                firstColumn--
            }
            maxOf(delta, minOf(0, left(firstColumn) - leftLimit))
        }

        for (column in firstColumn..lastColumn) rows.forEach { cell(it, column)?.offsetLeftAndRight(-scrolled) }
        // Body columns keep their places relative to each other, so every known one moves.
        scrollHandler.columnsPosition.replaceAll { column, position ->
            if (column in scrollHandler.numberOfLeftStickyColumns until firstRightStickyColumn) {
                ColumnPosition(position.left - scrolled, position.right - scrolled)
            } else {
                position
            }
        }
        while (firstColumn < lastColumn && right(firstColumn) <= leftLimit) {
            rows.forEach { recycle(recycler, it, firstColumn) }
            firstColumn++
        }
        while (lastColumn > firstColumn && left(lastColumn) >= rightLimit) {
            rows.forEach { recycle(recycler, it, lastColumn) }
            lastColumn--
        }
        updateAnchors(topRow, bottomRow, firstColumn, lastColumn)
        return scrolled
    }

    /**
     * Lays out the missing cells of [row] in [columns], each at its column's position, the row's top
     * at [y] (its bottom when [fromBottom]).
     */
    private fun fillRow(recycler: RecyclerView.Recycler, row: Int, columns: List<Int>, y: Int, fromBottom: Boolean) {
        columns.forEach { column ->
            val position = row * spanCount + column
            val left = scrollHandler.columnsPosition[column]?.left
            if (left != null && position < scrollHandler.getItemCount() && scrollHandler.findViewByPosition(position) == null) {
                val view = addCell(recycler, position)
                placeCell(view, position, left, if (fromBottom) y - scrollHandler.getDecoratedMeasuredHeight(view) else y)
            }
        }
    }

    /**
     * Lays out the cells of [column] in [rows], each at its row's top, the column's left at [x] (its
     * right when [fromRight]).
     */
    private fun fillColumn(recycler: RecyclerView.Recycler, column: Int, rows: List<Int>, x: Int, fromRight: Boolean) {
        rows.forEach { row ->
            val position = row * spanCount + column
            val top = firstInRow(row, 0 until spanCount)?.top
            if (top != null && position < scrollHandler.getItemCount() && scrollHandler.findViewByPosition(position) == null) {
                val view = addCell(recycler, position)
                placeCell(view, position, if (fromRight) x - scrollHandler.getDecoratedMeasuredWidth(view) else x, top)
            }
        }
    }

    private fun recycle(recycler: RecyclerView.Recycler, row: Int, column: Int) {
        scrollHandler.removeAndRecycleView(recycler, row * spanCount + column)
    }

    /**
     * Writes the visible body box back into the layout manager's anchors.
     */
    private fun updateAnchors(topRow: Int, bottomRow: Int, firstColumn: Int, lastColumn: Int) {
        val positions = scrollHandler.nonStickyItemPositions
        positions.topLeft = topRow * spanCount + firstColumn
        positions.topRight = topRow * spanCount + lastColumn
        positions.bottomLeft = bottomRow * spanCount + firstColumn
        positions.bottomRight = minOf(bottomRow * spanCount + lastColumn, scrollHandler.getItemCount() - 1)

        val topLeftView = scrollHandler.findViewByPosition(positions.topLeft)
        scrollHandler.currentNonStickyItemsBoxEdges.top = topLeftView?.top
        scrollHandler.currentNonStickyItemsBoxEdges.left = topLeftView?.left
        scrollHandler.currentNonStickyItemsBoxEdges.right = rightScrollLimit()

        val leftStickyColumns = scrollHandler.numberOfLeftStickyColumns
        if (leftStickyColumns > 0) {
            scrollHandler.leftStickyColumnItemPositions.topRight = topRow * spanCount + leftStickyColumns - 1
            scrollHandler.leftStickyColumnItemPositions.bottomRight = bottomRow * spanCount + leftStickyColumns - 1
        }
        if (scrollHandler.numberOfRightStickyColumns > 0) {
            scrollHandler.rightStickyColumnItemPositions.topLeft = topRow * spanCount + firstRightStickyColumn
            scrollHandler.rightStickyColumnItemPositions.bottomLeft = bottomRow * spanCount + firstRightStickyColumn
        }
        if (numberOfStickyRows > 0) {
            scrollHandler.stickyRowsItemPositions.bottomLeft = (numberOfStickyRows - 1) * spanCount + firstColumn
            scrollHandler.stickyRowsItemPositions.bottomRight = (numberOfStickyRows - 1) * spanCount + lastColumn
        }
    }
}
