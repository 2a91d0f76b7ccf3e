/*
 * Iterates a LayoutManager's attached child views as a sequence and checks whether a position lies
 * within a LinearLayoutManager's visible range.
 */
package ca.talveno.mobile.android.common.utils

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.LayoutManager.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator() = this@children.iterator()
    }

fun RecyclerView.LayoutManager.iterator(): MutableIterator<View> =
    object : MutableIterator<View> {
        private var index = 0

        // childCount is read on each call, so removals are seen at once.
        override fun hasNext() = index < childCount

        override fun next() = getChildAt(index++)
            ?: throw IndexOutOfBoundsException()

        override fun remove() {
            // Stepping the index back first makes the next call return the view that moved into
            // the freed slot.
            removeViewAt(--index)
        }
    }

fun RecyclerView.LayoutManager.isItemPartiallyVisible(
    position: Int
): Boolean = if (this is LinearLayoutManager) {
    // When nothing is visible, both ends are NO_POSITION (-1).
    val visibleItemRange =
        findFirstVisibleItemPosition()..findLastVisibleItemPosition()
    position in visibleItemRange
} else {
    false
}
