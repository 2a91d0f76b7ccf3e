// Stand-in for the maker's trikot streams library (Android lifecycle helpers), written from the
// project's calls.
package com.dralanor.trikot.streams.reactive

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/** A LiveData subscribed to the publisher while it is active. */
fun <T> Publisher<out T>.asLiveData(): LiveData<T> = PublisherLiveData(this)

private class PublisherLiveData<T>(private val publisher: Publisher<out T>) : LiveData<T>() {
    private var cancellableManager: CancellableManager? = null

    override fun onActive() {
        val manager = CancellableManager()
        cancellableManager = manager
        publisher.subscribe(manager) { value ->
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }
    }

    override fun onInactive() {
        cancellableManager?.cancel()
        cancellableManager = null
    }
}

/** Calls [observer] with each value while [lifecycleOwner] is started. */
fun <T> Publisher<T>.observe(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    asLiveData().observe(lifecycleOwner) { observer(it) }
}
