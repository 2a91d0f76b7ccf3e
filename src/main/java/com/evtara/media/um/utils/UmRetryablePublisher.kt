/*
 * Re-runs a publisher factory on demand: each retry bumps a behavior subject, and switchMap drops
 * the old inner publisher for a fresh block() result that all subscribers share.
 */
package com.evtara.media.um.utils

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class UmRetryablePublisher<T>(block: () -> Publisher<T>) : Publisher<T> {
    private val retrySubject: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
    private val sharedPublisher: Publisher<T> =
        retrySubject.switchMap { createPublisher(block, it) }.shared()

    private fun createPublisher(block: () -> Publisher<T>, i: Int) = block()

    fun retry() {
        // Starting from 0, two retries give 2, and each change runs block again.
        retrySubject.value = (retrySubject.value ?: 0) + 1
    }

    override fun subscribe(s: Subscriber<in T>): Unit = sharedPublisher.subscribe(s)
}
