package ca.talveno.mobile.android.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import ca.talveno.mobile.android.common.utils.SavedScrollPosition

/**
 * Save the current index and offset of the last visible item in a scrolling list with a vertical
 * orientation in order to be able to restore the scroll position later.
 */
fun LinearLayoutManager.saveVerticalScrollPosition(): SavedScrollPosition.Value {
    // With no visible item this is RecyclerView.NO_POSITION, no view is found and topOffset falls
    // back to 0.
    val lastVisibleItemIndex = findLastVisibleItemPosition()
    val view = findViewByPosition(lastVisibleItemIndex)
    val topOffset = view?.y?.toInt() ?: 0
    return SavedScrollPosition.Value(position = lastVisibleItemIndex, offset = topOffset)
}
