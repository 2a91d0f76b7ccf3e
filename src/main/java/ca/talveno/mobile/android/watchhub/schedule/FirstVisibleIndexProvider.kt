package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.lazy.LazyListState

/** Reads [listState]'s first visible item index; backs `snapshotFlow`. */
internal class FirstVisibleIndexProvider(private val listState: LazyListState) : Function0<Int> {
    /**
     * This is read inside snapshotFlow, so it re-emits whenever the first visible index changes.
     */
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
