// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dralanor.trikot.viewmodels.internal.ValuePublisher
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

enum class ApplicationState {
    FOREGROUND, BACKGROUND
}

/** Whether the app is in the foreground, from the process lifecycle. */
class ApplicationStatePublisher : Publisher<ApplicationState> {
    override fun subscribe(subscriber: Subscriber<in ApplicationState>) = state.subscribe(subscriber)

    private companion object {
        val state: ValuePublisher<ApplicationState> by lazy {
            ValuePublisher(ApplicationState.BACKGROUND).also { state ->
                val owner = ProcessLifecycleOwner.get()
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onStart(owner: LifecycleOwner) {
                            state.value = ApplicationState.FOREGROUND
                        }

                        override fun onStop(owner: LifecycleOwner) {
                            state.value = ApplicationState.BACKGROUND
                        }
                    })
                }
            }
        }
    }
}
