/*
 * Gives a Cancellable a lifecycle that stays running until cancel is called, so lifecycle-aware
 * observers can be bound to it. Construction queues ON_CREATE and ON_START on a UI-thread dispatch
 * queue, and cancel queues ON_STOP and ON_DESTROY on the same queue.
 */
package ca.talveno.mobile.android.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CancellableLifecycleOwner : LifecycleOwner, Cancellable {
    private var lifecycleRegistry = LifecycleRegistry(this)
    private val dispatchQueue = UIThreadDispatchQueue()

    init {
        // LifecycleRegistry expects main-thread use, so events go through the UI-thread queue
        // instead of running on the constructing thread.
        dispatchQueue.dispatch { startLifecycle() }
    }

    private fun startLifecycle() {
        // CREATE must come before START because the registry moves through states in order.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    private fun stopLifecycle() {
        // STOP then DESTROY leaves the lifecycle DESTROYED, ending its observers.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun cancel() {
        dispatchQueue.dispatch { stopLifecycle() }
    }
}
