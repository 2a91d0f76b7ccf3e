/*
 * Data-binding adapters that set up a StatsRecyclerView from table view data. Each bind replaces
 * the item decoration, pushes span count, pixel sizes and sticky rules into the
 * StatsLayoutManager, and then hands the data to the StatsAdapter. When auto-scroll is on and a
 * sort column is selected, it waits for layout if needed. It then scrolls horizontally so that
 * column's right edge lines up with the view's right edge.
 */
package ca.talveno.mobile.android.binding

import android.view.View
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.view.stats.ColumnPosition
import ca.talveno.mobile.android.common.view.stats.StatsAdapter
import ca.talveno.mobile.android.common.view.stats.StatsItemDecoration
import ca.talveno.mobile.android.common.view.stats.StatsItemSizeLookup
import ca.talveno.mobile.android.common.view.stats.StatsItemStickyLookup
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager
import ca.talveno.mobile.android.common.view.stats.StatsRecyclerView
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.multiLet
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

@BindingAdapter(value = ["viewData"])
public fun bindStatsTable(recyclerView: StatsRecyclerView, statsTableViewData: StatsTableViewData<StatsTableItemViewData>) {
    // Stops any scroll in progress before the decoration and layout setup below are replaced.
    recyclerView.stopScroll()
    // Clears earlier decorations so that rebinding leaves a single StatsItemDecoration built from
    // the current data.
    recyclerView.removeAllItemDecorators()
    recyclerView.addItemDecoration(StatsItemDecoration(recyclerView.context, statsTableViewData))
    (recyclerView.layoutManager as? StatsLayoutManager)?.let {
        it.spanCount = statsTableViewData.spanCount
        it.fillWidthColumnIndex = statsTableViewData.fillWidthColumnIndex
        // The view data gives sizes in dp, and each one is converted to pixels here for the layout
        // manager.
        it.sizeLookup = object : StatsItemSizeLookup {
            override fun getItemWidth(adapterPosition: Int): Int {
                return statsTableViewData.getItemWidth(adapterPosition).dpToPx()
            }

            override fun getItemHeight(adapterPosition: Int): Int {
                return statsTableViewData.getItemHeight(adapterPosition).dpToPx()
            }
        }
        // Every sticky query is answered live from the view data captured by this bind.
        it.stickyLookup = object : StatsItemStickyLookup {
            override fun getItemStickyType(adapterPosition: Int): StatsTableItemStickyType {
                return statsTableViewData.getStickyType(adapterPosition)
            }

            override val numberOfLeftStickyColumns: Int
                get() = statsTableViewData.numberOfLeftStickyColumns

            override val numberOfRightStickyColumns: Int
                get() = statsTableViewData.numberOfRightStickyColumns

            override val numberOfStickyRows: Int
                get() = statsTableViewData.numberOfStickyRows

            override fun getFirstStickyItemTypePosition(stickyType: StatsTableItemStickyType): Int? {
                return statsTableViewData.getFirstItemPositionOfStickyType(stickyType)
            }
        }
        // Runs after sizeLookup is assigned, because the scroll path reads the lookup back from
        // the layout manager.
        scrollToSelectedColumn(recyclerView, statsTableViewData, it)
    }
    (recyclerView.adapter as? StatsAdapter)?.let {
        // Set last, after the layout manager has been configured for this data.
        it.data = statsTableViewData
    }
}

@BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
public fun bindStatsTable(recyclerView: StatsRecyclerView, viewModel: StatsTableViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    // Attaches the view model to the view with the lifecycle owner, then applies its current data
    // through the other overload.
    bindViewModel(recyclerView, viewModel, lifecycleOwnerWrapper)
    bindStatsTable(recyclerView, viewModel.data)
}

/**
 * Uses the selected column's laid-out position when it is known, and otherwise estimates its right
 * edge from the last positioned column.
 */
private fun calculateScrollOffset(
    selectedColumnPosition: ColumnPosition?,
    selectedColumnIndex: Int,
    targetRight: Int,
    lastColumn: Pair<Int, ColumnPosition>,
    sizeLookup: StatsItemSizeLookup
) = selectedColumnPosition
    ?.let { calculateScrollOffsetForColumn(selectedColumnPosition, targetRight) }
    ?: calculateScrollOffsetFromLastColumn(selectedColumnIndex, targetRight, lastColumn, sizeLookup)

/**
 * The distance that brings the column's right edge to targetRight. For example, a right edge of
 * 500 in a 360 px wide view gives 140.
 */
private fun calculateScrollOffsetForColumn(selectedColumnPosition: ColumnPosition, targetRight: Int) =
    selectedColumnPosition.right - targetRight

/**
 * Estimates the right edge of an unpositioned column by adding the size lookup's width for each
 * index after the last positioned column, up to the selected one. Example: column 3 ends at 400,
 * the selected index is 5 and the widths are 100 each, giving 600, so a 360 wide view scrolls by
 * 240. If the selected index is not past the last column, the range is empty and only that
 * column's right edge counts.
 */
private fun calculateScrollOffsetFromLastColumn(
    selectedColumnIndex: Int,
    targetRight: Int,
    lastColumn: Pair<Int, ColumnPosition>,
    sizeLookup: StatsItemSizeLookup
): Int {
    var deltaWidth = lastColumn.second.right
    (lastColumn.first + 1..selectedColumnIndex).forEach{ index ->
        deltaWidth += sizeLookup.getItemWidth(index)
    }
    return deltaWidth - targetRight
}

private fun scrollToSelectedColumn(
    recyclerView: StatsRecyclerView,
    statsTableViewData: StatsTableViewData<*>,
    statsLayoutManager: StatsLayoutManager
) {
    // Nothing scrolls unless the view enables auto-scroll.
    if (!recyclerView.autoScrollToSelectedColumn) return
    // Needs the sort data's selected column index and the layout manager's size lookup, combined
    // through multiLet.
    statsTableViewData.sortViewData?.selectedColumnIndex.multiLet(statsLayoutManager.sizeLookup) { selectedColumnIndex, sizeLookup ->
        scrollToColumnWhenLaidOut(recyclerView, statsLayoutManager, selectedColumnIndex, sizeLookup)
    }
}

private fun scrollToColumnWhenLaidOut(
    view: StatsRecyclerView,
    manager: StatsLayoutManager,
    i: Int,
    sizeLookup: StatsItemSizeLookup,
) {
    // Column positions come from a finished layout, so it scrolls at once only when the view is
    // laid out and no layout is pending.
    if (view.isLaidOut && !view.isLayoutRequested) {
        scroll(manager, i, view, sizeLookup)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                changedView: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // One-shot listener that is removed on the first layout change, so later layouts
                // do not scroll again.
                changedView.removeOnLayoutChangeListener(this)
                scroll(manager, i, view, sizeLookup)
            }

        })
    }
}

private fun scroll(
    manager: StatsLayoutManager,
    i: Int,
    view: StatsRecyclerView,
    sizeLookup: StatsItemSizeLookup
) {
    // Recorded position of the selected column, keyed by column index, or null if the manager has
    // none.
    val selectedColumnPosition = manager.columnsPosition[i]
    val targetRight = view.width
    // A column that already ends within the view's width needs no scroll.
    if (selectedColumnPosition == null || selectedColumnPosition.right > targetRight) {
        // The highest-indexed recorded column is the reference for the estimate, and with no
        // recorded columns nothing scrolls.
        manager.columnsPosition.maxByOrNull { it.key }?.let { lastColumn ->
            view.scrollBy(
                calculateScrollOffset(
                    selectedColumnPosition,
                    i,
                    targetRight,
                    Pair(lastColumn.key, lastColumn.value),
                    sizeLookup
                ), 0
            )
        }
    }
}
