/*
 * A Publisher that also exposes retry, for callers to request another attempt.
 */
package com.evtara.media.sdk.streams

import org.reactivestreams.Publisher

interface IRetryablePublisher<T> : Publisher<T> {
    fun retry()
}
