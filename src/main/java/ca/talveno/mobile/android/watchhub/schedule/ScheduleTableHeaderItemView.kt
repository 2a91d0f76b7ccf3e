/*
 * Draws one header row of a schedule table from an observed view model. The state is read once per
 * composition, and its title fills a full-width, padded box that accessibility services treat as
 * one heading, with a placeholder shown while the state is loading.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header.WatchHubScheduleTableHeaderViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun ScheduleTableHeaderItemView(model: WatchHubScheduleTableHeaderViewModel) {
    // Reading through the delegate subscribes this composable, so each new state from the model
    // recomposes the row.
    val state by model.observeAsState()
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .semantics(mergeDescendants = true) {
                    // With mergeDescendants, the title text is folded into this node and announced
                    // once as a heading.
                    heading()
                },
        contentAlignment = Alignment.CenterStart,
    ) {
        val title = state.title
        // The title and the loading flag come from the same state read, so the text and its
        // placeholder change together.
        VMDText(
            modifier = Modifier.loadingPlaceholder(state.isLoading),
            viewModel = title,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 20.sp,
            style = SportsTheme.typography.alternateBold,
        )
    }
}
