/*
 * Renders a schedule table from a WatchHubScheduleTableViewModel, observing each nested view model
 * as Compose state so the UI recomposes when it changes. ScheduleTableView wraps everything in a
 * pull-to-refresh box and picks one of the success, error or pending states to crossfade into. A
 * data state then becomes either a scrolling list of schedule items (Content) or a centered empty
 * message (EmptyContent). The list scrolls itself to the item whose identifier the content view
 * model names as its auto-scroll target.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.SportsStateCrossfade
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.bottomBarInsets

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.WatchHubScheduleTableViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyColumnIndexed
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

/**
 * Shows the schedule rows in a lazy column that shares one remembered list state with the
 * auto-scroll effect, so the effect moves the same list the user sees.
 */
@Composable
internal fun Content(contentViewModel: WatchHubScheduleTableViewModel.ContentViewModel) {
    val viewModel by contentViewModel.observeAsState()

    val lazyListState = rememberLazyListState()

    // Keyed on the auto-scroll identifier, the effect restarts only when that identifier changes,
    // not on every recomposition or content update.
    LaunchedEffect(viewModel.autoScrollItemIdentifier) {
        // A null identifier and an identifier that matches no element both give -1; for elements
        // with identifiers a, b and c and a target of b, the index is 1.
        val index =
            viewModel.autoScrollItemIdentifier?.let { autoScrollIdentifier ->
                viewModel.content.elements.indexOfFirst {
                    it.identifier == autoScrollIdentifier
                }
            } ?: -1

        if (index != -1) {
            lazyListState.animateScrollToItem(index)
        }
    }

    // The bottom padding equals the bottom bar insets, so the last row can scroll clear of the bar
    // instead of ending beneath it.
    VMDLazyColumnIndexed(
        modifier = Modifier.fillMaxWidth(),
        columnViewModel = viewModel.content,
        state = lazyListState,
        defaultPadding =
            PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = SportsTheme.insets.bottomBarInsets(),
            ),
    ) { _, item ->
        ScheduleTableItemView(item)
    }
}

/**
 * Routes a data state to the list view when it holds content, or to the empty-state view when it
 * holds no items.
 */
@Composable
internal fun DataStateContent(dataViewModel: WatchHubScheduleTableViewModel.DataStateViewModel) {
    val model by dataViewModel.observeAsState()

    when (val viewModel = model) {
        is WatchHubScheduleTableViewModel.ContentViewModel -> Content(viewModel)
        is WatchHubScheduleTableViewModel.EmptyViewModel -> EmptyContent(viewModel)
    }
}

/**
 * The image and message are centered on the full screen, with 20dp side padding and 28dp between
 * them.
 */
@Composable
internal fun EmptyContent(emptyViewModel: WatchHubScheduleTableViewModel.EmptyViewModel) {
    val viewModel by emptyViewModel.observeAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(28.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            VMDImage(
                viewModel = viewModel.image,
                colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor),
            )

            VMDText(
                model = viewModel.emptyMessage,
                color = SportsTheme.colors.quaternaryTextColor,
                fontSize = 18.sp,
                textStyle = SportsTheme.typography.primary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The caller's modifier is applied only to the error view.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScheduleTableView(
    watchHubScheduleTableViewModel: WatchHubScheduleTableViewModel,
    modifier: Modifier = Modifier,
) {
    // Only the refreshing flag is observed here, so the pull-refresh state tracks it without
    // depending on the rest of the view model.
    val isRefreshing by watchHubScheduleTableViewModel.observeAsState(WatchHubScheduleTableViewModel::isRefreshing)
    // A pull calls refreshData with an empty completion, so nothing extra happens when the refresh
    // ends; the spinner stops when isRefreshing turns false.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                watchHubScheduleTableViewModel.refreshData {}
            },
        )

    val viewModel by watchHubScheduleTableViewModel.observeAsState()

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        val stateViewModel = viewModel.stateViewModel
        // Success takes priority over error, and error over pending, so a stale error stays hidden
        // once data exists; the crossfade animates between whichever state this picks.
        val state = stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending
        SportsStateCrossfade(state) { stateModel ->
            // Success and pending share the same type, so the pending branch is never reached
            when (stateModel) {
                is WatchHubScheduleTableViewModel.DataStateViewModel -> DataStateContent(stateModel)
                is GenericErrorViewModel ->
                    GenericRetryableErrorView(modifier.fillMaxSize().padding(bottom = SportsTheme.insets.tabBarInsets), stateModel)
                is WatchHubScheduleTableViewModel.DataStateViewModel -> DataStateContent(stateModel)
                else -> {}
            }
        }

        // The indicator is drawn after the content inside the Box, so it sits on top, aligned to
        // the top center.
        PullRefreshIndicator(
            refreshing = viewModel.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = SportsTheme.colors.primaryBackgroundColor,
            contentColor = SportsTheme.colors.brandRedColor,
        )
    }
}
