/*
 * Draws the tracker's filter panel from one observed TrackerFilterViewModel: picker filters in
 * rows of two, then a search text field. Both the pickers and the search field read the model's
 * current value through unwrapModel, so a change to the model recomposes the panel.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun TrackerFiltersView(model: TrackerFilterViewModel?, modifier: Modifier = Modifier) {
    // A null model draws nothing at all, and the modifier is not applied.
    if (model == null) return
    val state = model.observeAsState()
    // This is the horizontal gap between the two pickers in a row, chosen by screen width.
    val spacing = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesPortrait to 16.dp,
        0.dp to 8.dp
    )
    Column(
        modifier = modifier.padding(top = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Pickers are laid out two per row
        unwrapModel(state).pickers.chunked(2).forEach { mapModels ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top
            ) {
                mapModels.forEach {
                    // Each picker gets weight 1f, so two pickers split the row width equally after
                    // the gap.
                    PickerFilterView(it, Modifier.weight(1f))
                }
                // Keeps a lone picker at half width
                if (mapModels.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        // This zero-height child still takes part in spacedBy(8.dp), so it adds a gap on each side
        // of it. The search field therefore sits 16dp below the last picker row, not 8dp.
        Spacer(modifier = Modifier.height(0.dp))
        VMDTextField(model = unwrapModel(state).searchField)
    }
}

private fun unwrapModel(state: State<TrackerFilterViewModel>) = state.value
