// Stand-in for the maker's trikot streams library (base of its operators), written from the
// project's calls.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Sits between an upstream publisher and [downstream]: asks upstream for everything, passes what
 * [onValue] emits, ends once (error, completion or cancel), then runs [onFinished].
 */
abstract class ProcessorSubscription<T, R>(protected val downstream: Subscriber<in R>) : Subscriber<T>, Subscription {
    @Volatile
    private var upstream: Subscription? = null
    private var subscribedDownstream = false

    @Volatile
    var isCancelled = false
        private set

    @Volatile
    var isDone = false
        private set

    override fun onSubscribe(s: Subscription) {
        upstream = s
        if (!subscribedDownstream) {
            subscribedDownstream = true
            downstream.onSubscribe(this)
        }
        if (isCancelled || isDone) s.cancel() else s.request(Long.MAX_VALUE)
    }

    override fun onNext(t: T) {
        if (isCancelled || isDone) return
        onValue(t)
    }

    abstract fun onValue(value: T)

    protected fun emit(value: R) {
        if (!isCancelled && !isDone) downstream.onNext(value)
    }

    /** Runs a caller's function; if it throws, cancels upstream and ends with that error. */
    protected fun <X> guard(block: () -> X): Result<X> = try {
        Result.success(block())
    } catch (e: Throwable) {
        upstream?.cancel()
        onError(e)
        Result.failure(e)
    }

    override fun onError(t: Throwable) {
        if (finish()) downstream.onError(t)
    }

    override fun onComplete() {
        if (finish()) downstream.onComplete()
    }

    private fun finish(): Boolean {
        synchronized(this) {
            if (isDone || isCancelled) return false
            isDone = true
        }
        onFinished()
        return true
    }

    override fun request(n: Long) {}

    override fun cancel() {
        synchronized(this) {
            if (isCancelled) return
            isCancelled = true
        }
        upstream?.cancel()
        if (!isDone) onFinished()
    }

    /** Completes downstream and stops upstream (an operator that has all it needs). */
    protected fun completeEarly() {
        upstream?.cancel()
        onComplete()
    }

    /** Drops the current upstream, for operators that subscribe again (retry). */
    protected fun detachUpstream() {
        upstream = null
    }

    protected open fun onFinished() {}
}
