/*
 * Sits between an upstream publisher and one downstream subscriber. Subclasses map or filter items
 * through onNext(t, subscriber), while errors and completion pass straight through. onSubscribe
 * wraps the upstream subscription so that requests go through unchanged and cancellation goes
 * through the overridable onCancel. activeSubscription starts as a no-op placeholder, so it holds
 * a usable value even before onSubscribe runs.
 */
package com.evtara.media.sdk.streams

import com.dralanor.trikot.foundation.concurrent.AtomicReference

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

abstract class ProcessorSubscription<T, R>(private val subscriber: Subscriber<in R>) : Subscriber<T> {
    val activeSubscription = AtomicReference<Subscription>(object : Subscription {
        override fun request(n: Long) {
        }

        override fun cancel() {
        }
    })

    override fun onSubscribe(s: Subscription) {
        val subscription = object : Subscription {
            override fun request(n: Long) {
                s.request(n)
            }

            override fun cancel() {
                onCancel(s)
            }
        }

        activeSubscription.setOrThrow(activeSubscription.value, subscription)
        subscriber.onSubscribe(subscription)
    }

    open fun onCancel(s: Subscription) {
        s.cancel()
    }

    override fun onNext(t: T) {
        onNext(t, subscriber)
    }

    abstract fun onNext(t: T, subscriber: Subscriber<in R>)

    override fun onError(t: Throwable) {
        subscriber.onError(t)
    }

    override fun onComplete() {
        subscriber.onComplete()
    }
}
