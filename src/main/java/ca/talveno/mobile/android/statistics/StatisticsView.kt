/*
 * Shows one or more statistics tables for the current section of a statistics view model and
 * rebuilds them every time that section's table list is emitted. setViewModel stores the modal and
 * padding settings and subscribes, and each emission goes through onTableListChanged. That method
 * saves the scroll offsets, removes the old table views and their width listeners, and inflates
 * new table bindings. A single table goes straight into the content container, while several go
 * inside a vertical scroll container. It then reapplies the saved offsets if the table ids are
 * unchanged. scrollContainerBinding, widthListeners and previousTableIds carry state from one
 * rebuild to the next.
 */
package ca.talveno.mobile.android.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.NestedCoordinatorLayout
import ca.talveno.mobile.android.common.view.stats.ScrollHandler
import ca.talveno.mobile.android.common.view.stats.StatsAdapter
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager
import ca.talveno.mobile.android.common.view.stats.StatsRecyclerView
import ca.talveno.mobile.android.databinding.FragmentStatisticsBinding
import ca.talveno.mobile.android.databinding.LayoutStatisticsScrollContainerBinding
import ca.talveno.mobile.android.databinding.LayoutStatisticsTableBinding

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.coffeeshop.util.view.ViewIterables
import com.dralanor.trikot.streams.reactive.observe
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StatisticsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedCoordinatorLayout(context, attrs, defStyleAttr) {
    companion object {
        // Max recycled views per view type
        private val recycledViewPoolSizes = mapOf(
            0 to 156,
            1 to 18,
        )

        /**
         * Uses the measured content width as the title width only when it is positive, fits in the
         * parent and no column is set to fill the width; otherwise it passes -1. For example, 600
         * that fits gives a 600px title, and 0 (not measured yet) gives -1.
         */
        private fun updateTitleWidth(
            statsLayoutManager: StatsLayoutManager,
            view: StatisticsView,
            title: TextView,
        ) {
            val contentWidth = statsLayoutManager.calculateContentWidth()
            if (contentWidth <= 0 || !statsLayoutManager.contentWidthFitsInParent(contentWidth) || (statsLayoutManager.fillWidthColumnIndex != null)) {
                view.setTitleWidth(-1, title)
            } else {
                view.setTitleWidth(contentWidth, title)
            }
        }

        /**
         * The order of steps matters: offsets are read before clearContainer, because the recycler
         * views and scrollContainerBinding are gone afterwards. previousTableIds is overwritten
         * only at the end, so bindTables and restoreScrollPositions both compare against the ids
         * of the earlier list.
         */
        private fun onTableListChanged(
            view: StatisticsView,
            it: LifecycleOwner,
            tables: List<StatsTableViewModel>,
        ) {
            val contentContainer = view.binding.contentContainer

            // One offset per old table, in view order; restoreScrollPositions pairs them with the
            // new tables by index.
            val previousHorizontalScrollOffset = view.collectHorizontalScrollOffsets()

            val previousScrollY = view.findVerticalScrollOffset()

            val newTableIds = tables.map { table -> table.comparableId }

            view.clearContainer(contentContainer)
            // clearContainer has already detached these listeners from their observers; emptying
            // the map drops the old recycler views so they are not attached again.
            view.widthListeners.clear()
            val scrollableContainer = view.addScrollContainer(tables, contentContainer)
            view.bindTables(tables, scrollableContainer, it, view.previousTableIds)

            view.restoreScrollPositions(
                previousRecyclerViewsScrollX = previousHorizontalScrollOffset,
                previousScrollY = previousScrollY,
                previousTableIds = view.previousTableIds,
                tableIds = newTableIds,
            )

            view.previousTableIds = newTableIds
        }

        /**
         * Only views with the list id and NestedScrollViews are removed, so any other children of
         * contentContainer stay between rebuilds.
         */
        private fun isContentView(subview: View) =
            subview.id == R.id.list || subview is NestedScrollView
    }

    /**
     * Non-null only while more than one table is shown, so findVerticalScrollOffset and
     * restoreScrollPositions use it to tell the two layout modes apart.
     */
    private var scrollContainerBinding: LayoutStatisticsScrollContainerBinding? = null
    private var isModal: Boolean = false
    private var floatingBarPadding: Int = 0

    /**
     * Filled by registerWidthListener during bindTables; listeners are only stored here and are
     * attached to each table's ViewTreeObserver later, in
     * setStatsTableContentWidthChangedListeners.
     */
    private val widthListeners = mutableMapOf<StatsRecyclerView, ViewTreeObserver.OnGlobalLayoutListener>()
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view as soon as it
     * is constructed.
     */
    private val binding = FragmentStatisticsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun registerWidthListener(
        statsLayoutManager: StatsLayoutManager,
        title: TextView,
        table: StatsRecyclerView,
    ) {
        widthListeners[table] = ViewTreeObserver.OnGlobalLayoutListener {
            updateTitleWidth(statsLayoutManager, this@StatisticsView, title)
        }
    }

    /**
     * Appends one table binding per view model in list order, which is the order
     * restoreScrollPositions relies on. Width listeners are attached only once all tables are
     * bound.
     */
    private fun bindTables(
        viewModels: List<StatsTableViewModel>,
        scrollableLandscapeContainer: LinearLayout,
        lifeCycleOwner: LifecycleOwner,
        previousTableIds: List<Any?>,
    ) {
        viewModels.forEachIndexed { index, viewModel ->
            LayoutStatisticsTableBinding.inflate(LayoutInflater.from(context)).apply {
                // True only when exactly one table is shown; that table then fills the container's
                // height instead of wrapping its content.
                val caneDismissView = viewModels.size == 1
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        if (caneDismissView) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                scrollableLandscapeContainer.addView(root, layoutParams)
                val isLastTable = index == viewModels.size - 1
                val isSingleTable = viewModels.size == 1
                bindTableView(
                    statsBinding = this,
                    viewModel = viewModel,
                    previousTableIds = previousTableIds,
                    isSingleTable = isSingleTable,
                    isLastTable = isLastTable,
                    lifeCycleOwner = lifeCycleOwner,
                )
                setVariables(viewModel, lifeCycleOwner)
                // Applies the bound variables now instead of on the next frame, so the table has
                // its data before the first layout.
                executePendingBindings()
            }
        }
        setStatsTableContentWidthChangedListeners()
    }

    /**
     * Fails with an exception if the layout manager is not a StatsLayoutManager, null included;
     * bindTableView always installs one.
     */
    private fun getStatsLayoutManager(recyclerView: RecyclerView): StatsLayoutManager {
        return recyclerView.layoutManager as StatsLayoutManager
    }

    private fun setTitleWidth(
        contentWidth: Int,
        title: TextView,
    ) {
        // Cast so the View extension is used instead of TextView.setWidth
        (title as View).setWidth(contentWidth)
    }

    /**
     * With two or more models it inflates the scroll container, records its binding and returns
     * the inner LinearLayout. With one or zero models it returns contentContainer itself and
     * leaves scrollContainerBinding null.
     */
    private fun addScrollContainer(
        models: List<StatsTableViewModel>,
        contentContainer: LinearLayout,
    ): LinearLayout {
        val scrollableContainer =
            if (models.size > 1) {
                val scrollContainerBinding =
                    LayoutStatisticsScrollContainerBinding.inflate(LayoutInflater.from(context))
                contentContainer.addView(scrollContainerBinding.root)
                scrollContainerBinding.statsScrollview.setHeight(LinearLayout.LayoutParams.MATCH_PARENT)

                this.scrollContainerBinding = scrollContainerBinding
                scrollContainerBinding.scrollableContainer
            } else {
                contentContainer
            }
        return scrollableContainer
    }

    private fun clearContainer(contentContainer: LinearLayout) {
        scrollContainerBinding = null
        // Detaches the listeners but leaves the map filled; onTableListChanged empties it.
        removeStatsTableContentWidthChangedListeners()

        contentContainer.children
            .filter { isContentView(it) }
            .forEach { contentContainer.removeView(it) }
    }

    /**
     * Each restore runs once, on the next layout of its target, because the listener removes
     * itself first. In single-table mode both axes are scrolled on that one recycler; in
     * multi-table mode the scroll view gets the vertical offset and each recycler gets its own
     * horizontal offset.
     */
    private fun restoreScrollPositions(
        previousRecyclerViewsScrollX: List<Int>,
        previousScrollY: Int?,
        previousTableIds: List<Any?>,
        tableIds: List<Any?>,
    ) {
        // The id lists must match element by element and in order: [a, b] against [a, b] restores,
        // but [b, a] or [a] returns at once.
        if (tableIds != previousTableIds) {
            // Only restore if the data is similar
            return
        }

        val scrollContainer = scrollContainerBinding
        if (scrollContainer == null) {
            recyclerViews.firstOrNull()?.takeIf { !it.autoScrollToSelectedColumn }?.let { target ->
                target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        target.removeOnLayoutChangeListener(this)
                        // If either saved value is missing, neither axis is scrolled.
                        val scrollOffset = previousRecyclerViewsScrollX.firstOrNull() ?: return
                        val scrollYOffset = previousScrollY ?: return

                        target.scrollBy(scrollOffset, scrollYOffset)
                    }
                })
            }
        } else {
            val scrollView = scrollContainer.statsScrollview
            // With no saved vertical offset, the horizontal offsets are not restored either.
            previousScrollY?.let { scrollY ->
                scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        scrollView.removeOnLayoutChangeListener(this)
                        scrollView.scrollTo(0, scrollY)

                        recyclerViews.filter { !it.autoScrollToSelectedColumn }.forEachIndexed { index, registerView ->
                            val scrollOffset = previousRecyclerViewsScrollX.getOrNull(index) ?: return
                            registerView.scrollBy(scrollOffset, 0)
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns null when there is no scroll container and no table.
     */
    private fun findVerticalScrollOffset(): Int? {
        val scrollView = scrollContainerBinding?.statsScrollview
        if (scrollView == null) {
            val recyclerView = recyclerViews.firstOrNull() ?: return null
            return getStatsLayoutManager(recyclerView).verticalScrollOffset
        } else {
            return scrollView.scrollY
        }
    }

    private fun collectHorizontalScrollOffsets(): List<Int> {
        return statsLayoutManagers.map { statsLayoutManager -> statsLayoutManager.horizontalScrollOffset }
    }

    /**
     * Each access builds a new list from the views found under contentContainer, keeping only
     * StatsRecyclerView instances.
     */
    internal val recyclerViews: List<StatsRecyclerView>
        get() {
            val contentContainer = binding.contentContainer
            return ViewIterables.filter(
                ViewIterables.getViewIterable(contentContainer),
                StatsRecyclerView::class.java,
            ).toList()
        }

    private val statsLayoutManagers: List<StatsLayoutManager>
        get() = recyclerViews.map { getStatsLayoutManager(it) }

    /**
     * Ids of the most recently bound list, in order. Since it starts empty, the first non-empty
     * list never has its scroll restored.
     */
    private var previousTableIds: List<Any?> = listOf()

    private fun bindTableView(
        statsBinding: LayoutStatisticsTableBinding,
        viewModel: StatsTableViewModel,
        previousTableIds: List<Any?>,
        isSingleTable: Boolean,
        isLastTable: Boolean,
        lifeCycleOwner: LifecycleOwner,
    ) {
        val defaultPadding = 8

        statsBinding.apply {
            table.let { statsRecyclerView ->
                val isSameTableInstance = previousTableIds.contains(viewModel.comparableId)
                // A table whose id was already shown keeps its restored position; a new one
                // scrolls itself to its selected column.
                statsRecyclerView.autoScrollToSelectedColumn = !isSameTableInstance

                for ((viewType, poolSize) in recycledViewPoolSizes) {
                    statsRecyclerView.recycledViewPool.setMaxRecycledViews(viewType, poolSize)
                }

                val statsLayoutManager = StatsLayoutManager()
                statsRecyclerView.layoutManager = statsLayoutManager
                // Set to true when tables are stacked, so there is more than one table.
                statsLayoutManager.layoutEveryRows = !isSingleTable

                registerWidthListener(
                    statsLayoutManager = statsLayoutManager,
                    title = statsBinding.title,
                    table = statsBinding.table,
                )

                statsRecyclerView.adapter =
                    StatsAdapter(
                        textHorizontalPadding = statsRecyclerView.resDimen(R.dimen.stats_title_text_padding),
                        recyclerView = statsRecyclerView,
                    )
                // Nested scrolling is left on only for a single table; when several are stacked,
                // the outer NestedScrollView does the vertical scrolling.
                statsRecyclerView.setHeight(if (isSingleTable) 0.dpToPx else LinearLayout.LayoutParams.WRAP_CONTENT)
                statsRecyclerView.isNestedScrollingEnabled = isSingleTable
            }
            list.setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
            list.setHeight(if (isSingleTable) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT)

            val noExtraStats = viewModel.data.extraStats.isEmpty()
            val isBottomRow = isSingleTable || isLastTable
            // There are three cases. A bottom table with extra stats gets inset-aware padding on
            // its footer, which includes the floating action button margin plus
            // floatingBarPadding, and a fixed 8dp on the table. A bottom table without extra stats
            // gets the inset padding on the table itself. Every other table gets 8dp.
            if (isBottomRow && !noExtraStats) {
                table.setPaddingBottom(defaultPadding.dpToPx)
                footer.setDynamicBottomPaddingWithInsets(
                    lifecycleOwner = lifeCycleOwner,
                    isModal = isModal,
                    additionalPadding = context.resDimen(R.dimen.bet_slip_fab_bottom_margin) + floatingBarPadding,
                )
            } else if (isBottomRow) {
                table.setDynamicBottomPaddingWithInsets(
                    lifecycleOwner = lifeCycleOwner,
                    isModal = isModal,
                    additionalPadding = floatingBarPadding,
                )
            } else {
                table.setPaddingBottom(defaultPadding.dpToPx)
            }
        }
    }

    /**
     * Entries stay in the map, so the same listeners can be attached again later.
     */
    fun removeStatsTableContentWidthChangedListeners() {
        this.widthListeners.forEach { (view, listener) ->
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    fun setStatsTableContentWidthChangedListeners() {
        // Removing first keeps a repeated call from registering each listener twice.
        removeStatsTableContentWidthChangedListeners()
        this.widthListeners.forEach { (view, listener) ->
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * isModal and floatingBarPadding are read by bindTableView, so they take effect from the next
     * emission on. Each call adds one more observer on the current section's elements.
     */
    fun setViewModel(
        viewModel: StatisticsViewModel,
        lifecycleOwner: LifecycleOwner,
        refreshPageViewModelController: RefreshPageViewModelController,
        isModal: Boolean = false,
        floatingBarAdditionalPadding: Int = 0,
    ) {
        this.isModal = isModal
        this.floatingBarPadding = floatingBarAdditionalPadding
        binding.setVariables(viewModel, lifecycleOwner, refreshPageViewModelController)

        viewModel.currentSection.elements.observe(lifecycleOwner) { tables ->
            onTableListChanged(this, lifecycleOwner, tables)
        }
    }
}
