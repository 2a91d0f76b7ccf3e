/*
 * Walks up the view's parent chain and returns the nearest ancestor of type T, or null.
 */
package com.evtara.media.um.utils

import android.view.View

inline fun <reified T> View.findFirstParentOfType(): T? {
    var parent = parent
    while (parent != null) {
        if (parent is T) {
            return parent
        }
        parent = parent.parent
    }
    return null
}
