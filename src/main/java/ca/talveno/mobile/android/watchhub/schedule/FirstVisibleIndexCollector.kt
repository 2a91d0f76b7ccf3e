package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.lazy.LazyListState

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel

import kotlinx.coroutines.flow.FlowCollector

/** Writes the new visible index into the ViewModel once the list has any items. */
internal class FirstVisibleIndexCollector(
    private val listState: LazyListState,
    private val model: WatchHubScheduleLiveGridViewModel
) : FlowCollector<Int> {
    suspend fun onIndexChanged(index: Int) {
        // With no items the first visible index reads 0. The guard keeps that 0 from overwriting
        // the model's selection.
        if (listState.layoutInfo.totalItemsCount > 0) model.setSelectedTimeIndex(index)
    }

    override suspend fun emit(value: Int) = onIndexChanged(value)
}
