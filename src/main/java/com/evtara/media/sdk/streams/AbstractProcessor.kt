/*
 * A Processor whose own Subscriber callbacks do nothing. Each downstream subscriber is wrapped in
 * a subclass-made ProcessorSubscription, and that wrapper subscribes to the parent publisher, so
 * every subscriber gets its own upstream subscription.
 */
package com.evtara.media.sdk.streams

import org.reactivestreams.Processor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

abstract class AbstractProcessor<T, R>(val parentPublisher: Publisher<T>) : Processor<T, R> {
    override fun onSubscribe(s: Subscription) { }

    override fun onNext(t: T) { }

    override fun onError(t: Throwable) { }

    override fun onComplete() { }

    override fun subscribe(s: Subscriber<in R>) {
        parentPublisher.subscribe(createSubscription(s))
    }

    abstract fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R>
}
