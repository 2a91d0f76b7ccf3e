package ca.talveno.mobile.android.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Removes each direct child the predicate matches; nested descendants are not visited.
 */
fun ViewGroup.removeViewsMatching(predicate: (View) -> Boolean) {
    // Snapshot the children so removing a view does not skip the next one
    children.toList().forEach { view ->
        if (predicate(view)) removeView(view)
    }
}
