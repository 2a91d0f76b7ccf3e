/*
 * Shows the tracker table inside the app theme. It passes one observed TrackerViewModel's table
 * and filter to TrackerTableView, along with a list scroll state that scrolls back to the top
 * whenever the model's filter identifiers change.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun TrackerView(
    trackerViewModel: TrackerViewModel,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    // Content runs inside this theme, so the SportsTheme dimensions and colors it reads follow
    // isDark.
    SportsTheme(darkTheme = isDark) {
        Content(trackerViewModel, modifier)
    }
}

@Composable
private fun Content(
    model: TrackerViewModel,
    modifier: Modifier = Modifier
) {
    val spacing = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesPortrait to 32.dp,
        0.dp to 16.dp
    )

    val state = model.observeAsState()
    // The table and the effect below share this remembered state, so the scroll position survives
    // recompositions.
    val listState = rememberLazyListState()
    // Scroll back to the top whenever the filters change
    LaunchedEffect(
        key1 = unwrapViewModel(state).filterIdentifiers
    ) {
        // The effect also runs on first composition, when the list is already at the top. If the
        // identifiers change again mid-animation, the effect is cancelled and restarts.
        listState.animateScrollToItem(0)
    }

    // The table and the filter are read from the same state value in each composition.
    val table = unwrapViewModel(state).table
    val filter = unwrapViewModel(state).filter

    TrackerTableView(
        table,
        listState,
        modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor),
        filter,
        spacing
    )
}

private fun unwrapViewModel(state: State<TrackerViewModel>) = state.value
