/*
 * Lets Android screens observe reactive publishers through a lifecycle owner. The activity-taking
 * overloads hop onto the UI thread, then go through private helpers that call the library's
 * lifecycle-bound observe or the LiveData-based observeFirst. The first/next overload splits one
 * publisher into two separate subscriptions.
 */
package com.evtara.media.sdk.extensions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.skip
import org.reactivestreams.Publisher

fun <T> Publisher<T>.observe(
    activity: FragmentActivity,
    onChanged: (data: T) -> Unit
) {
    // The activity serves as both the thread source and the lifecycle owner.
    observe(activity, activity, onChanged)
}

fun <T> Publisher<T>.observeFirst(
    activity: FragmentActivity,
    onChanged: (data: T) -> Unit
) {
    observeFirst(activity, activity, onChanged)
}

fun <T> Publisher<T>.observe(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    onChanged: (data: T) -> Unit
) {
    // runOnUiThread runs the block at once when already on the main thread and otherwise posts it
    // there.
    activity.runOnUiThread {
        this.observeWithOwner(lifecycleOwner, onChanged)
    }
}

fun <T> Publisher<T>.observeFirst(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    onChanged: (data: T) -> Unit
) {
    activity.runOnUiThread {
        this.observeFirstWithOwner(lifecycleOwner, onChanged)
    }
}

fun <T> Publisher<T>.observe(
    lifecycleOwner: LifecycleOwner,
    onFirst: (data: T) -> Unit,
    onNext: (data: T) -> Unit
) {
    // first() delivers only the initial value and skip(1) every later one, so the publisher is
    // subscribed twice.
    this.first().observe(lifecycleOwner = lifecycleOwner) {
        onFirst(it)
    }
    this.skip(1).observe(lifecycleOwner = lifecycleOwner) {
        onNext(it)
    }
}

fun <T> Publisher<T>.observeFirst(
    lifecycleOwner: LifecycleOwner,
    onChanged: (data: T) -> Unit
) = this.asLiveData().observeFirst(lifecycleOwner, onChanged)

private inline fun <T> Publisher<T>.observeWithOwner(
    owner: LifecycleOwner,
    crossinline function: (data: T) -> Unit
) {
    observe(
        lifecycleOwner = owner
    ) {
        function.invoke(it)
    }
}

private inline fun <T> Publisher<T>.observeFirstWithOwner(
    owner: LifecycleOwner,
    crossinline function: (data: T) -> Unit
) {
    observeFirst(
        lifecycleOwner = owner
    ) {
        function.invoke(it)
    }
}
