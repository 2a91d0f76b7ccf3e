// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers. Small publishers the view models and binders below rest on.
package com.dralanor.trikot.viewmodels.internal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/** A publisher that holds a value: each subscriber gets the current one, then every change. */
class ValuePublisher<T>(initial: T) : Publisher<T> {
    private val subscribers = CopyOnWriteArrayList<Subscriber<in T>>()

    @Volatile
    var value: T = initial
        set(newValue) {
            field = newValue
            subscribers.forEach { it.onNext(newValue) }
        }

    override fun subscribe(subscriber: Subscriber<in T>) {
        subscribers.add(subscriber)
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) = Unit
            override fun cancel() {
                subscribers.remove(subscriber)
            }
        })
        subscriber.onNext(value)
    }
}

/** A publisher that emits nothing and never completes. */
class SilentPublisher<T> : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) = Unit
            override fun cancel() = Unit
        })
    }
}

/** A subscription that ends itself. */
fun interface Cancel {
    fun cancel()
}

/** Subscribes and hands each value to [onValue]; errors end the subscription quietly. */
fun <T> Publisher<T>.collect(onValue: (T) -> Unit): Cancel {
    var subscription: Subscription? = null
    var cancelled = false
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            subscription = s
            if (cancelled) s.cancel() else s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) {
            if (!cancelled) onValue(t)
        }

        override fun onError(t: Throwable) = Unit
        override fun onComplete() = Unit
    })
    return Cancel {
        cancelled = true
        subscription?.cancel()
    }
}

/**
 * Follows the publisher while the owner's lifecycle is started, values delivered on the main
 * thread (at once when they come on it); the subscription ends when the owner stops and starts
 * again after, and ends for good when the owner is destroyed.
 */
fun <T> Publisher<T>.observeWhileStarted(owner: LifecycleOwner, onValue: (T) -> Unit) {
    val lifecycle = owner.lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    var running: Cancel? = null
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (running != null) return
            lateinit var started: Cancel
            started = collect { value ->
                if (Looper.myLooper() == Looper.getMainLooper()) onValue(value)
                else Handler(Looper.getMainLooper()).post { if (running === started) onValue(value) }
            }
            running = started
        }

        override fun onStop(owner: LifecycleOwner) {
            running?.cancel()
            running = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
        }
    })
}
