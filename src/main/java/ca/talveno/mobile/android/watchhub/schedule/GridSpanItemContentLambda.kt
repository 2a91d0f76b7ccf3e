/*
 * Item content for the grid span lazy list: renders the row at the given index and passes along
 * the shared list state.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel

class GridSpanItemContentLambda(
    private val items: List<IdentifiableGridSpanViewModel>,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if index lies outside the list.
        GridSpanRow(items[index], index, listState)
    }
}
