package com.evtara.media.sdk.extensions

import com.dralanor.trikot.foundation.concurrent.AtomicReference

fun <T> AtomicReference<T>.set(value: T) {
    // Passes the just-read current value as the expected value to setOrThrow.
    this.setOrThrow(this.value, value)
}
