/*
 * Forwards an upstream item only when the key from keySelector differs from the key of the last
 * forwarded item, so consecutive duplicates by key are dropped. Each subscriber gets its own
 * subscription from createSubscription, with its own last key. The first item always passes, even
 * when its key is null, because isFirstValue is checked before the comparison with the initially
 * null lastValue.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.streams.AbstractProcessor
import com.evtara.media.sdk.streams.ProcessorSubscription
import com.dralanor.trikot.foundation.concurrent.AtomicReference

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class DistinctUntilChangedByProcessor<T, K>(
    parentPublisher: Publisher<T>,
    private val keySelector: (T) -> K,
) : AbstractProcessor<T, T>(parentPublisher) {

    override fun createSubscription(subscriber: Subscriber<in T>): ProcessorSubscription<T, T> =
        DistinctUntilChangedByProcessorSubscription(subscriber, keySelector)

    class DistinctUntilChangedByProcessorSubscription<T, K>(
        subscriber: Subscriber<in T>,
        private val keySelector: (T) -> K,
    ) : ProcessorSubscription<T, T>(subscriber) {
        private val lastValue: AtomicReference<K?> = AtomicReference(null)
        private var isFirstValue: Boolean = true

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            val selected = keySelector(t)
            if (!isFirstValue && lastValue.value == selected) return
            isFirstValue = false
            lastValue.set(selected)
            subscriber.onNext(t)
        }
    }
}
