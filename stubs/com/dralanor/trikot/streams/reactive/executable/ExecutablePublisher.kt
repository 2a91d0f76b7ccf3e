// Stand-in for the maker's trikot streams library (executable publishers), written from the
// project's calls.
package com.dralanor.trikot.streams.reactive.executable

import com.dralanor.trikot.streams.StreamsConfiguration
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import org.reactivestreams.Publisher

/** Does its work once [execute] is called (never before) and keeps the result for subscribers. */
interface ExecutablePublisher<T> : Publisher<T>, Cancellable {
    fun execute()
}

abstract class BaseExecutablePublisher<T> : BehaviorSubjectImpl<T>(), ExecutablePublisher<T> {
    private val cancellableManager = CancellableManager()
    private var started = false

    protected abstract fun internalRun(cancellableManager: CancellableManager)

    override fun execute() {
        synchronized(this) {
            if (started) return
            started = true
        }
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            if (!cancellableManager.isCancelled) internalRun(cancellableManager)
        }
    }

    fun dispatchSuccess(result: T) {
        if (cancellableManager.isCancelled) return
        value = result
        complete()
    }

    fun dispatchError(error: Throwable) {
        if (!cancellableManager.isCancelled) this.error = error
    }

    fun publishSuccess(result: T) = dispatchSuccess(result)

    fun publishError(error: Throwable) = dispatchError(error)

    override fun cancel() = cancellableManager.cancel()
}
