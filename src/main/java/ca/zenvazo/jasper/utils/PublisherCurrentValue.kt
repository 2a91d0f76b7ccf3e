package ca.zenvazo.jasper.utils

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * The value this publisher hands to a new subscriber at once (a behaviour subject's current value),
 * or null when it has none yet. The subscription is cancelled right after.
 */
fun <T> Publisher<T>.currentOrNull(): T? {
    var current: T? = null
    var subscription: Subscription? = null
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            subscription = s
            s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) {
            current = t
        }

        override fun onError(t: Throwable) = Unit

        override fun onComplete() = Unit
    })
    subscription?.cancel()
    return current
}

val <T> Publisher<T>.currentOrNull: T?
    get() = currentOrNull()
