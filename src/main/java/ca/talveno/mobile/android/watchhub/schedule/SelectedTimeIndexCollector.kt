package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel

import kotlinx.coroutines.CoroutineScope

/** Collects the view model's selected time index and scrolls the list to each emitted index. */
internal class SelectedTimeIndexCollector(
    private val model: WatchHubScheduleLiveGridViewModel,
    private val listState: LazyListState,
    private val stage: ScrollableState,
    private val fraction: Float
) {
    /**
     * This suspends for as long as selectedTimeIndex keeps emitting. Each index is handed to
     * TimeIndexScrollCollector.
     */
    suspend operator fun invoke(scope: CoroutineScope) = model.selectedTimeIndex.collect(
        TimeIndexScrollCollector(listState, scope, stage, fraction)
    )
}
