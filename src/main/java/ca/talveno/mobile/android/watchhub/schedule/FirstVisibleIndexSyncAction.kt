package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel

/** Subscribes to the list's visible-index flow and pushes changes back to the ViewModel. */
internal class FirstVisibleIndexSyncAction(
    private val listState: LazyListState,
    private val model: WatchHubScheduleLiveGridViewModel
) {
    /**
     * snapshotFlow emits only distinct values, and this collection suspends until it is cancelled.
     */
    suspend operator fun invoke() = snapshotFlow(FirstVisibleIndexProvider(listState))
        .collect(FirstVisibleIndexCollector(listState, model))
}
