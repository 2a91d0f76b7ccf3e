/*
 * Keeps one behavior subject per key that holds a timestamp in epoch milliseconds. Calling
 * notifyValueChanged pushes the current time so that watchers of that key react. For example,
 * getPublisher("a") first emits its creation time T0, and a later notify at T1 emits T1. The key
 * map is immutable and is swapped by compare-and-set loops, so concurrent callers never lose
 * updates.
 */
package com.evtara.media.sdk.streams

import com.evtara.media.sdk.extensions.set
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class PublisherWatcher {
    private val publishers = AtomicReference(mapOf<Any, MutablePublisher<Long>>())

    @OptIn(ExperimentalTime::class)
    private fun createPublisher(key: Any): MutablePublisher<Long> {
        val publisher: MutablePublisher<Long> = Publishers.behaviorSubject(Clock.System.now().toEpochMilliseconds())
        while (true) {
            val current = publishers.value
            // If another thread inserted this key first, its subject is returned and the one
            // created here is discarded.
            current[key]?.let { return it }
            if (publishers.compareAndSet(current, current + (key to publisher))) return publisher
        }
    }

    private fun getOrCreatePublisher(key: Any) = publishers.value[key] ?: createPublisher(key)

    /**
     * Existing subscribers keep the old subject and get no further notifications. The next lookup
     * of the key creates a fresh subject.
     */
    fun clearPublisher(key: Any) {
        while (true) {
            val current = publishers.value
            if (publishers.compareAndSet(current, current - key)) return
        }
    }

    fun getPublisher(key: Any): Publisher<Long> {
        return getOrCreatePublisher(key)
    }

    @OptIn(ExperimentalTime::class)
    fun notifyValueChanged(key: Any) {
        getOrCreatePublisher(key).value = Clock.System.now().toEpochMilliseconds()
    }
}
