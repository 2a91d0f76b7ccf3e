// Stand-in for the maker's trikot streams library (the filter operator), written from the
// project's calls.
package com.dralanor.trikot.streams.reactive.processors

import com.dralanor.trikot.streams.reactive.ProcessorSubscription
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class FilterProcessor<T>(private val parent: Publisher<T>, private val predicate: (T) -> Boolean) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        parent.subscribe(object : ProcessorSubscription<T, T>(subscriber) {
            override fun onValue(value: T) {
                guard { predicate(value) }.onSuccess { if (it) emit(value) }
            }
        })
    }
}
