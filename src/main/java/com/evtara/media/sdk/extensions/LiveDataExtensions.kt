/*
 * Passes only the first value a LiveData delivers to the callback, observed under the given
 * lifecycle owner.
 */
package com.evtara.media.sdk.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeFirst(lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removing before invoking keeps a value set inside the callback from reaching it
            // again.
            removeObserver(this)
            onChanged.invoke(value)
        }
    })
}
