/*
 * Runs each sync direction in its own coroutine in the given scope: model index changes drive
 * scrolling, and visible index changes flow back to the model.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Keeps the list's scroll position and the view model's selected time index in sync, both ways. */
internal class ScheduleScrollSyncAction(
    private val model: WatchHubScheduleLiveGridViewModel,
    private val listState: LazyListState,
    private val stage: ScrollableState,
    private val fraction: Float
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Launched separately so neither collection blocks the other; invoke returns as soon as
        // both are launched.
        scope.launch {
            SelectedTimeIndexCollector(model, listState, stage, fraction)(this)
        }
        scope.launch {
            FirstVisibleIndexSyncAction(listState, model)()
        }
    }
}
