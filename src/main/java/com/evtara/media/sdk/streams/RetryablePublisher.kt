/*
 * Each value of retrySubject makes switchMap call block() again and drop the previous inner
 * publisher. retry moves the value from 0 to 1, for example, which starts a new attempt. Through
 * shared(), all subscribers use one upstream.
 */
package com.evtara.media.sdk.streams

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class RetryablePublisher<T>(block: () -> Publisher<T>) : IRetryablePublisher<T> {
    private val retrySubject = Publishers.behaviorSubject(0)
    private val sharedPublisher: Publisher<T> = retrySubject.switchMap { block() }.shared()

    override fun retry() {
        retrySubject.value = ((retrySubject.value ?: 0) + 1)
    }

    override fun subscribe(s: Subscriber<in T>) {
        sharedPublisher.subscribe(s)
    }
}
