// Stand-in for the maker's trikot streams library (sharing, merging and concatenating), written
// from the project's calls.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * One upstream subscription for all subscribers: made on the first, cancelled after the last
 * leaves. A subscriber that joins later first gets the last value.
 */
fun <T> Publisher<T>.shared(): Publisher<T> = SharedPublisher(this)

internal class SharedPublisher<T>(private val upstream: Publisher<T>) : BehaviorSubjectImpl<T>() {
    private var connection: Subscription? = null
    private var ended = false

    val isEnded get() = synchronized(this) { ended }

    override fun onFirstSubscription() {
        synchronized(this) { if (ended) return }
        upstream.subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                val keep = synchronized(this@SharedPublisher) {
                    (hasSubscriptions && connection == null).also { if (it) connection = s }
                }
                if (keep) s.request(Long.MAX_VALUE) else s.cancel()
            }

            override fun onNext(t: T) {
                value = t
            }

            override fun onError(t: Throwable) {
                synchronized(this@SharedPublisher) { ended = true }
                error = t
            }

            override fun onComplete() {
                synchronized(this@SharedPublisher) { ended = true }
                complete()
            }
        })
    }

    override fun onNoSubscription() {
        val previous = synchronized(this) { connection.also { connection = null } }
        previous?.cancel()
        reset()
    }
}

/** Values of this and [others] as they come; completes when all have. */
fun <T> Publisher<T>.merge(others: List<Publisher<out T>>): Publisher<T> = merge(publishers = listOf(this) + others)

fun <T> Publisher<T>.merge(vararg others: Publisher<out T>): Publisher<T> = merge(publishers = listOf(this) + others)

fun <T> merge(vararg publishers: Publisher<out T>): Publisher<T> = merge(publishers.toList())

fun <T> merge(publishers: List<Publisher<out T>>): Publisher<T> = Publisher { subscriber ->
    val group = GroupSubscription<T>(subscriber, publishers.size)
    subscriber.onSubscribe(group)
    if (publishers.isEmpty()) subscriber.onComplete()
    publishers.forEachIndexed { index, publisher ->
        if (!group.isEnded) (publisher as Publisher<T>).subscribe(group.member(index) { _, value -> group.emit(value) })
    }
}

/** Values of this until it completes, then those of [other]. */
fun <T> Publisher<T>.concat(other: Publisher<out T>): Publisher<T> = Publisher { subscriber ->
    subscribe(object : ProcessorSubscription<T, T>(subscriber) {
        private var second = false

        override fun onValue(value: T) = emit(value)

        override fun onComplete() {
            if (second || isCancelled || isDone) return super.onComplete()
            second = true
            detachUpstream()
            (other as Publisher<T>).subscribe(this)
        }
    })
}

/**
 * Subscriptions to several publishers feeding one subscriber: the first error ends all, and the
 * end comes when every member has completed.
 */
class GroupSubscription<R>(private val downstream: Subscriber<in R>, size: Int) : Subscription {
    private val subscriptions = arrayOfNulls<Subscription>(size)
    private var remaining = size

    @Volatile
    var isEnded = false
        private set

    override fun request(n: Long) {}

    override fun cancel() {
        val all = synchronized(this) {
            if (isEnded) return
            isEnded = true
            subscriptions.toList()
        }
        all.forEach { it?.cancel() }
    }

    fun emit(value: R) {
        if (!isEnded) downstream.onNext(value)
    }

    fun <T> member(index: Int, onValue: (Int, T) -> Unit): Subscriber<T> = object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            val ended = synchronized(this@GroupSubscription) {
                subscriptions[index] = s
                isEnded
            }
            if (ended) s.cancel() else s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) {
            if (!isEnded) onValue(index, t)
        }

        override fun onError(t: Throwable) {
            if (isEnded) return
            cancel()
            downstream.onError(t)
        }

        override fun onComplete() {
            val last = synchronized(this@GroupSubscription) {
                remaining--
                remaining == 0 && !isEnded
            }
            if (last) {
                isEnded = true
                downstream.onComplete()
            }
        }
    }
}
