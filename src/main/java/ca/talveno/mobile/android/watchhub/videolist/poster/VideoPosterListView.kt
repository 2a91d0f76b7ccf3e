/*
 * Renders a screen of video posters from a VideoPosterListViewModel: a top app bar, then a
 * crossfade between a poster grid and a retryable error view, picked from whichever of the
 * success, error or pending states is set. The grid's column count and spacing follow the screen
 * width, and each list element is drawn as a MediaVideoPosterView. Both the screen view model and
 * the list model are observed as Compose state, so their changes recompose the screen, and the
 * navigation bar is tinted once to match the grid background.
 */
package ca.talveno.mobile.android.watchhub.videolist.poster

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.SportsStateCrossfade
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import ca.talveno.mobile.android.watchhub.MediaVideoPosterView
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.poster.VideoPosterListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.utils.ui.screenWidth
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun VideoPosterListView(videoPosterListViewModel: VideoPosterListViewModel) {
    // Reading this State's value during composition, as unwrapViewModel does, makes the screen
    // recompose whenever the view model changes.
    val state = videoPosterListViewModel.observeAsState()

    SportsTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SportsTopAppBar(content = state.unwrapViewModel().topAppBarContent)

            with(state.unwrapViewModel().stateViewModel) {
                // The elvis chain picks the first non-null state: success wins over error, and
                // pending is shown only when both are null.
                SportsStateCrossfade(success ?: error ?: pending) { viewModel ->
                    // The pending state shares the data state's type, so the first branch already covers it.
                    when {
                        viewModel is VideoPosterListViewModel.DataStateViewModel -> ShowPosterList(viewModel)
                        viewModel is GenericErrorViewModel -> ShowRetryableError(viewModel)
                        viewModel is VideoPosterListViewModel.DataStateViewModel -> ShowPosterListFallback(viewModel)
                    }
                }
            }
        }

        //this is loaded on the very bottom view of the screen on device navigation
        val systemUiController = rememberSystemUiController()
        // The colour is read here in composable scope so that the effect's lambda, which is not
        // composable, can use it.
        val navigationBarColor = SportsTheme.colors.secondaryBackgroundColor
        // The Unit key runs this once, when the screen first enters composition, so the colour
        // captured then stays even if the theme colours change later.
        LaunchedEffect(Unit) {
            systemUiController.setNavigationBarColor(
                color = navigationBarColor
            )
        }
    }
}

@Composable
private fun ShowPosterList(vm: VideoPosterListViewModel.DataStateViewModel) {
    PosterListContent(listModel = vm.posterList)
}

/**
 * Bottom padding by the tab bar inset keeps the error view's content clear of the tab bar.
 */
@Composable
private fun ShowRetryableError(vm: GenericErrorViewModel) {
    GenericRetryableErrorView(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = SportsTheme.insets.tabBarInsets),
        screenState = vm
    )
}

@Composable
private fun ShowPosterListFallback(vm: VideoPosterListViewModel.DataStateViewModel) {
    PosterListContent(vm.posterList)
}

@Composable
private fun PosterListContent(listModel: VMDListViewModel<*>) {
    val state = listModel.observeAsState()

    // Growing wall according to the screen's width.
    val minCellSize = 200.dp
    // The width is divided by the minimum cell width and truncated, with at least two columns:
    // 411dp gives 2.05, so 2; 800dp gives 4; 360dp gives 1.8, so 1, which is raised to 2.
    val columns = (screenWidth() / minCellSize)
        // Minimal 2 columns handled by the cells.
        .toInt()
        .coerceAtLeast(2)

    // Padding and spacing are each picked by valueWithWidthThresholds from two pairs, one keyed by
    // the tablet portrait dimension and one by 0.dp.
    val paddingHorizontal = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesPortrait to 32.dp,
        0.dp to 16.dp
    )
    val itemSpacingHorizontal = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesPortrait to 16.dp,
        0.dp to 8.dp
    )
    val itemSpacingVertical = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesPortrait to 32.dp,
        0.dp to 8.dp
    )

    // Fixed cells use exactly the computed column count, and the background matches the colour
    // given to the navigation bar above.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor),
        contentPadding = PaddingValues(horizontal = paddingHorizontal, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(itemSpacingVertical),
        horizontalArrangement = Arrangement.spacedBy(itemSpacingHorizontal),
        content = {
            populatePosterGrid(this, state)
        }
    )
}

/**
 * Every element must be a PosterItemViewModel, since the hard cast throws a ClassCastException for
 * any other type, and an empty list adds no items.
 */
private fun populatePosterGrid(scope: LazyGridScope, state: State<VMDListViewModel<*>>) {
    with(scope) {
        state
            .unwrapListModel()
            .elements
            .let { items(items = it) { model ->
                MediaVideoPosterView(
                    modifier = Modifier,
                    item = model as WatchHubWidgetViewModel.PosterItemViewModel
                )
            }}
    }
}

/**
 * Reads the current list through State.value, so the composable that calls it recomposes when the
 * list changes.
 */
private fun State<VMDListViewModel<*>>.unwrapListModel(): VMDListViewModel<*> {
    return this.value
}

private fun State<VideoPosterListViewModel>.unwrapViewModel(): VideoPosterListViewModel {
    return this.value
}
