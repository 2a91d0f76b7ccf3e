/*
 * Renders a screen of video thumbnails. The public entry observes the view model as Compose state,
 * wraps it in the theme, and lays out a top app bar above a crossfading body. The body chooses
 * among the success, error and pending models. A data-state model shows a thumbnail grid and an
 * error model shows a retryable error view. The grid's column count, side padding and row spacing
 * are picked from screen-width thresholds. State objects travel untyped and are cast back to
 * concrete view models by two helpers.
 */
package ca.talveno.mobile.android.watchhub.videolist.thumbnail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.SportsStateCrossfade
import ca.talveno.mobile.android.ui.SportsTheme

import ca.talveno.mobile.android.ui.components.SportsTopAppBar

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun VideoThumbnailListView(videoThumbnailListViewModel: VideoThumbnailListViewModel) {
    // The returned State is passed down untyped, and each helper reads its value and casts it when
    // needed.
    val state = videoThumbnailListViewModel.observeAsState()
    SportsTheme {
        listViewContent(state)
    }
}

@Composable
private fun listViewContent(state: State<*>) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SportsTopAppBar(
            content = stateToViewModel(state).topAppBarContent
        )
        // weight(1f) lets the body take all height left under the top app bar, and both crossfade
        // branches share this modifier.
        val contentModifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(color = SportsTheme.colors.primaryBackgroundColor)
        // If success, error and pending are all null, the crossfade is given null.
        val stateViewModel = stateToViewModel(state).stateViewModel
        // success takes precedence over error, which takes precedence over pending
        SportsStateCrossfade(
            stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending
        ) { model ->
            when (model) {
                is VideoThumbnailListViewModel.DataStateViewModel -> Content(contentModifier, model)
                is GenericErrorViewModel -> GenericRetryableErrorView(contentModifier, model)
            }
        }
    }
}

@Composable
private fun Content(
    modifier: Modifier = Modifier,
    model: VideoThumbnailListViewModel.DataStateViewModel
) {
    // The thumbnail list is observed as its own state, which addGridItems later casts back to a
    // list view model.
    val s = model.thumbnailList.observeAsState()

    // Each pair maps a width threshold to a column count, listed from the landscape tablet
    // threshold down to 0.dp, and is spread into the vararg with *arrayOf.
    val columns = valueWithWidthThresholds(
        *arrayOf(
            SportsTheme.dimensions.tablet10InchesLandscape to 4,
            SportsTheme.dimensions.tablet10InchesPortrait to 3,
            0.dp to 1
        )
    )

    val horizontalPadding = valueWithWidthThresholds(
        *arrayOf(
            SportsTheme.dimensions.tablet10InchesLandscape to 32.dp,
            SportsTheme.dimensions.tablet10InchesPortrait to 24.dp,
            0.dp to 8.dp,
        )
    )

    // Unlike the other two lookups, this one has no landscape tablet entry.
    val itemsSpacing = valueWithWidthThresholds(
        *arrayOf(
            SportsTheme.dimensions.tablet10InchesPortrait to 24.dp,
            0.dp to 8.dp,
        )
    )

    // Bottom padding equals the navigation bar inset so the last row can scroll clear of the
    // system bar, while column spacing stays 12.dp at every width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = 16.dp,
            end = horizontalPadding,
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(itemsSpacing),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        addGridItems(s, this)
    }
}

/**
 * Generics are erased at runtime, so this cast only checks the VMDListViewModel type, and a wrong
 * element type would surface later where elements are used.
 */
@Suppress("UNCHECKED_CAST")
private fun stateToListViewModel(state: State<*>): VMDListViewModel<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel> =
    state.value as VMDListViewModel<WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel>

/**
 * Throws ClassCastException if the state holds any other type, and each call reads state.value
 * afresh.
 */
private fun stateToViewModel(state: State<*>): VideoThumbnailListViewModel =
    state.value as VideoThumbnailListViewModel

/**
 * Takes the grid scope as a parameter, and each list element becomes one grid cell filled by its
 * item view.
 */
private fun addGridItems(
    state: State<*>,
    scope: LazyGridScope
) {
    val elements = stateToListViewModel(state).elements
    scope.items(elements) {
        VideoThumbnailListItemView(
            Modifier.fillMaxSize(),
            it
        )
    }
}
