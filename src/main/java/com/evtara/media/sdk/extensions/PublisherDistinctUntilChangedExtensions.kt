/*
 * Wraps the source in a DistinctUntilChangedByProcessor built with the given key selector.
 */
package com.evtara.media.sdk.extensions

import org.reactivestreams.Publisher

fun <T, K> Publisher<T>.distinctUntilChangedBy(keySelector: (T) -> K): Publisher<T> {
    return DistinctUntilChangedByProcessor(this, keySelector)
}
