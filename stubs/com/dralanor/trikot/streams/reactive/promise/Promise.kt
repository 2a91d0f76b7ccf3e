// Stand-in for the maker's trikot streams library (promises), written from the project's calls:
// only the members they use.
package com.dralanor.trikot.streams.reactive.promise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * The first value (or error) of a publisher, kept: every subscriber gets it, then completion.
 * A publisher that completes empty rejects the promise; cancelling [cancellableManager] before
 * it settles leaves it pending.
 */
class Promise<T> private constructor(private val cancellableManager: CancellableManager) : Publisher<T> {
    private val result = BehaviorSubjectImpl<T>()

    private fun settle(source: Publisher<out T>) {
        val manager = CancellableManager().also { cancellableManager.add(it) }
        var settled = false
        (source as Publisher<T>).subscribe(
            manager,
            onValue = { value ->
                if (!settled) {
                    settled = true
                    result.value = value
                    result.complete()
                    manager.cancel()
                }
            },
            onError = { error ->
                if (!settled) {
                    settled = true
                    result.error = error
                }
            },
            onComplete = {
                if (!settled) {
                    settled = true
                    result.error = EmptyPromiseException()
                }
            },
        )
    }

    override fun subscribe(subscriber: Subscriber<in T>) = result.subscribe(subscriber)

    fun onSuccess(block: (T) -> Unit): Promise<T> = from(this, cancellableManager).also { promise ->
        promise.result.subscribe(cancellableManager, block, {})
    }

    fun onError(block: (Throwable) -> Unit): Promise<T> = from(this, cancellableManager).also { promise ->
        promise.result.subscribe(cancellableManager, {}, block)
    }

    fun finally(block: () -> Unit): Promise<T> = from(this, cancellableManager).also { promise ->
        promise.result.subscribe(cancellableManager, { block() }, { block() })
    }

    fun <R> onSuccessReturn(block: (T) -> Promise<R>): Promise<R> = Promise<R>(cancellableManager).also { next ->
        subscribe(cancellableManager, { value ->
            next.settle(try { block(value) } catch (e: Throwable) { reject(e) })
        }, { next.result.error = it })
    }

    fun onErrorReturn(block: (Throwable) -> Promise<T>): Promise<T> = Promise<T>(cancellableManager).also { next ->
        subscribe(cancellableManager, { next.settle(resolve(it)) }, { error ->
            next.settle(try { block(error) } catch (e: Throwable) { reject(e) })
        })
    }

    fun asPublisher(): Publisher<T> = this

    class EmptyPromiseException : Exception("The publisher completed without a value")

    companion object {
        fun <T> from(publisher: Publisher<out T>, cancellableManager: CancellableManager? = null): Promise<T> =
            Promise<T>(cancellableManager ?: CancellableManager()).also { it.settle(publisher) }

        fun <T> resolve(value: T): Promise<T> = Promise<T>(CancellableManager()).also {
            it.result.value = value
            it.result.complete()
        }

        fun <T> reject(error: Throwable): Promise<T> = Promise<T>(CancellableManager()).also { it.result.error = error }

        /** A promise that [block] settles by calling resolve or reject (the first call wins). */
        fun <T> create(block: (resolve: (T) -> Unit, reject: (Throwable) -> Unit) -> Unit): Promise<T> {
            val source = BehaviorSubjectImpl<T>()
            val promise = from(source)
            try {
                block({ source.value = it }, { source.error = it })
            } catch (e: Throwable) {
                source.error = e
            }
            return promise
        }
    }
}
