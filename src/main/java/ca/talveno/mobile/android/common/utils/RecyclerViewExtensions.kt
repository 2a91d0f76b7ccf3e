/*
 * Adds RecyclerView helpers: a scroll listener bound to a lifecycle, a typed layout manager
 * lookup, and an adapter reset.
 */
package ca.talveno.mobile.android.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.common.view.stats.StatsLayoutManager

fun RecyclerView.addOnScrollListener(lifecycleOwner: LifecycleOwner, listener: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listener(recyclerView, dx, dy)
        }
    }
    addOnScrollListener(scrollListener)
    // Removes the listener when the owner is destroyed, so the callback does not outlive it; only
    // onScrolled is forwarded.
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeOnScrollListener(scrollListener)
            super.onDestroy(owner)
        }
    })
}

val RecyclerView.statsLayoutManager: StatsLayoutManager? get() = layoutManager as? StatsLayoutManager

fun RecyclerView.resetAdapter() {
    // Assigning the current adapter back through the setter makes RecyclerView treat it as newly
    // set and rebind its items.
    adapter = adapter
}
