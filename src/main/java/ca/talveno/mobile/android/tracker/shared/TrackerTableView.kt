/*
 * Renders a tracker table in Compose, with pull-to-refresh around a crossfade between a data state
 * and an error state taken from the table's state view model. Data states show either a lazy list
 * of sections or an empty state, and can carry an active-filter chip row overlaid at the top.
 * Errors show the filters above a retryable error view. The caller's LazyListState drives both the
 * list's scrolling and the scrolled-past-first-item flag given to the chip row. Pull gestures call
 * refreshData, and the observed isRefreshing flag drives the indicator.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.SportsStateCrossfade
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.tracker.draft.DraftRowContentView
import ca.talveno.mobile.android.tracker.freeagency.FreeAgencyRowContentView
import ca.talveno.mobile.android.tracker.trade.TradeRowContentView
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.bottomBarInsets

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.tracker.DraftTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.FreeAgencyTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableSectionViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.TradeTrackerRowViewModel
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Tracker table with pull-to-refresh, showing the data (content or empty) state or the error state
 * of the table's state view model.
 *
 * @param trackerTableViewModel     The tracker table view model.
 * @param lazyListState             LazyListState of the table's list.
 * @param modifier                  Modifier for the outer container.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TrackerTableView(
    trackerTableViewModel: TrackerTableViewModel,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    filterModel: TrackerFilterViewModel? = null,
    horizontalPadding: Dp = 0.dp
) {
    // The refreshing flag is observed on its own so the pull state gets the current value on each
    // recomposition; refreshData gets an empty completion callback, so the end of a refresh is
    // seen only when isRefreshing turns false.
    val isRefreshingValue by trackerTableViewModel.observeAsState(TrackerTableViewModel::isRefreshing)
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshingValue,
        onRefresh = {
            trackerTableViewModel.refreshData {}
        }
    )
    // Whole-model observation; stateViewModel and isRefreshing below are read from this snapshot,
    // so a change to either recomposes the box.
    val tableViewModel by trackerTableViewModel.observeAsState()

    Box(
        modifier = modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // Shows the success state if any, else the error state, else the pending state.
        val stateViewModel = tableViewModel.stateViewModel
        // Example: if both error and pending are set but success is null, the error view wins.
        val currentState: VMDViewModel? = stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending
        // A state of any type other than the two matched below falls through the when and draws
        // nothing inside the crossfade.
        SportsStateCrossfade(currentState) {
            when (it) {
                is TrackerTableViewModel.DataStateViewModel -> DataStateContent(
                    it,
                    lazyListState,
                    filterModel,
                    horizontalPadding
                )
                is GenericErrorViewModel -> ErrorStateWithFilters(it, filterModel, horizontalPadding)
                // Reached only when success, error and pending are all null.
                null -> {
                }
            }
        }


        // Refresh indicator, driven by the observed table view model's refreshing flag
        PullRefreshIndicator(
            refreshing = tableViewModel.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = SportsTheme.colors.primaryBackgroundColor,
            contentColor = SportsTheme.colors.brandRedColor
        )
    }
}

/**
 * Draws either the sectioned list or the empty state, then overlays the filter chip row when a
 * filter model is given.
 */
@Composable
private fun DataStateContent(
    it: TrackerTableViewModel.DataStateViewModel,
    lazyListState: LazyListState,
    filterModel: TrackerFilterViewModel?,
    horizontalPadding: Dp
) {
    // Picks the list's side padding from width threshold pairs: 24.dp paired with the
    // tablet10InchesPortrait threshold, 0.dp paired with the 0.dp threshold.
    val listHorizontalPadding = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesPortrait to 24.dp,
        0.dp to 0.dp
    )

    // Track whether the list has been scrolled past the first item.
    // derivedStateOf ensures this only triggers recomposition when the boolean actually flips,
    // not on every scroll frame.
    val isScrolledPastFirstItem by remember {
        // Index 0 is the filters item added first in DataContent. Scrolling inside it keeps this
        // false, and it turns true only once item 1 or later is the first one visible.
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0
        }
    }


    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only these two data subtypes are handled; any other DataStateViewModel leaves the box
        // holding only the chip row.
        when (it) {
            is TrackerTableViewModel.ContentViewModel<*> -> {
                // The width-based side padding applies to the list only, not to the empty state.
                DataContent(
                    it,
                    lazyListState,
                    filterModel = filterModel,
                    horizontalPadding = horizontalPadding,
                    modifier = Modifier.padding(horizontal = listHorizontalPadding)
                )

            }

            is TrackerTableViewModel.EmptyViewModel -> {
                EmptyStateWithFilters(
                    it,
                    filterModel,
                    horizontalPadding
                )
            }

        }
        // Declared after the content in the same Box, so the chip row is drawn over the list
        // rather than pushing it down.
        if (filterModel != null) {
            // Active-filter chip row, aligned to the top of the list.
            val filterViewModel by filterModel.observeAsState()
            // The chip row reports a chip's index, and that index is passed straight to
            // clearFilter on the same filter model it was built from.
            ActiveFiltersChipRow(
                filterViewModel.activeFilterData,
                isScrolledPastFirstItem,
                filterModel.activeFilterLabel,
                { index -> filterModel.clearFilter(index) },
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Error layout: the filters stay on top so they can still be used while the error view fills the
 * rest.
 */
@Composable
private fun ErrorStateWithFilters(
    viewModel: GenericErrorViewModel,
    filterModel: TrackerFilterViewModel?,
    horizontalPadding: Dp
) {
    // Bottom padding by the bottom bar insets stops the error view from being laid out under the
    // bottom bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = SportsTheme.insets.bottomBarInsets()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TrackerFiltersView(
            filterModel,
            Modifier.padding(horizontal = horizontalPadding)
        )
        // weight(1f) gives this box the height left after the filters view, so the error view is
        // centred in that remaining space.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            GenericRetryableErrorView(Modifier.fillMaxSize(), viewModel)
        }
    }
}

/**
 * Builds the scrolling list: the filters view first, then for each section a sticky title header
 * followed by its rows.
 */
@Composable
private fun DataContent(
    viewModel: TrackerTableViewModel.ContentViewModel<*>,
    lazyListState: LazyListState,
    filterModel: TrackerFilterViewModel?,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier
) {
    // Two levels of observation, the content view model and then its list, so a new list or a
    // changed one both recompose the LazyColumn.
    val contentViewModel by viewModel.observeAsState()
    val listViewModel by contentViewModel.content.observeAsState()

    // The bottom inset is content padding rather than outer padding, so the last row can scroll
    // clear of the bottom bar while the list itself still fills the area.
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(
            bottom = SportsTheme.insets.bottomBarInsets()
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The filters are a list item so they scroll away with the content; this is item 0, which
        // the scrolled-past flag in DataStateContent depends on.
        item {
            TrackerFiltersView(
                filterModel,
                Modifier.padding(horizontal = horizontalPadding)
            )
        }

        // Sections are emitted in list order; each one adds one header plus one item per row.
        val sectionViewModels: List<TrackerTableSectionViewModel<*>> = listViewModel.elements

        sectionViewModels.forEach { section ->
            stickyHeader {
                // The opaque background hides rows that scroll beneath the pinned header.
                Box(
                    modifier = Modifier
                        .background(SportsTheme.colors.secondaryBackgroundColor),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The title is masked by a loading placeholder while the section is loading
                    // and is marked as a heading for accessibility navigation.
                    VMDText(
                        section.title,
                        Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxWidth()
                            .padding(16.dp)
                            .loadingPlaceholder(section.isLoading)
                            .semantics { heading() },
                        SportsTheme.colors.primaryTextColor,
                        13.sp,
                        fontWeight = FontWeight.Bold,
                        style = SportsTheme.typography.primary
                    )
                }
            }

            // Each row is matched to its view by row type; a row of any other type matches no
            // branch and takes up an empty item.
            items(section.rows.elements) { rowViewModel ->
                when (rowViewModel) {
                    is DraftTrackerRowViewModel ->
                        DraftRowContentView(
                            rowViewModel
                        )

                    is FreeAgencyTrackerRowViewModel ->
                        FreeAgencyRowContentView(
                            rowViewModel
                        )

                    is TradeTrackerRowViewModel ->
                        TradeRowContentView(
                            rowViewModel
                        )
                }
            }

            // No trailing spacer — bottom padding is handled by LazyColumn.contentPadding.
        }

    }


}
