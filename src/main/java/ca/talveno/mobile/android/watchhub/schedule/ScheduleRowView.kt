/*
 * Renders a horizontally scrolling row of schedule dates, where each date is a button showing its
 * weekday and short date. One remembered LazyListState is shared between the row and a coroutine
 * that watches the selected date index and scrolls that item toward the center. Each date button
 * observes its own item model and switches both text lines to the brand red color while selected.
 * A preview builds the schedule view model through the preview wrapper.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.extensions.animateScrollAndCenterItem
import ca.talveno.mobile.android.preview.SportsPreview
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubDateItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyRow

import kotlinx.coroutines.MainScope

@Composable
fun ScheduleRowView(viewModel: WatchHubScheduleViewModel, modifier: Modifier = Modifier) {
    // Remembered so the scroll position survives recomposition, and the same instance goes to both
    // the effect and the row so scroll calls move the row on screen.
    val listState: LazyListState = rememberLazyListState()

    // Keep the selected date centered in the row
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so collection restarts only when a different view model is passed; a
        // null index is skipped and leaves the scroll position unchanged.
        viewModel.selectedDateIndex.collect { index ->
            index?.let { listState.animateScrollAndCenterItem(it, this) }
        }
    }

    VMDLazyRow(
        modifier = modifier,
        viewModel = viewModel.dates,
        lazyListState = listState,
        itemContent = { item -> ScheduleDateView(item) }
    )
}

@Composable
internal fun ScheduleDateView(model: WatchHubDateItemViewModel, modifier: Modifier = Modifier) {
    val state = model.observeAsState()

    // Chosen from the observed state on each recomposition, so toggling isSelected recolors both
    // texts together.
    val textContentColor = if (state.value.isSelected) {
        SportsTheme.colors.brandRedTextColor
    } else {
        SportsTheme.colors.primaryTextColor
    }

    // Keeps each date at least 52 by 52 dp even when its text is narrower.
    VMDButton(
        modifier = modifier.sizeIn(minWidth = 52.dp, minHeight = 52.dp),
        viewModel = state.value
    ) { vm ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = vm.dayOfWeek,
                color = textContentColor,
                fontSize = 14.sp,
                lineHeight = 16.sp,
                style = SportsTheme.typography.alternateBold,
            )

            // The top padding separates the short date from the weekday above it.
            Text(
                modifier = Modifier.padding(top = 6.dp),
                text = vm.dateShort,
                color = textContentColor,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun ScheduleRowViewPreview() {
    SportsPreview {
        val viewModel = it.createWatchHubScheduleViewModel()

        ScheduleRowView(viewModel = viewModel)
    }
}
