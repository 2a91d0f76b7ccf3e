package com.evtara.media.sdk.model.configuration

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Returns the cached value for the key, computing and storing it under the lock on a miss.
private fun <K, V> getOrCompute(
    map: MutableMap<K, V>,
    lock: ReentrantLock,
    fn: (K) -> V,
    key: K
): V =
    map[key] ?: lock.withLock {
        // Checked again under the lock because another caller may have stored the key since the
        // unlocked read. A null result is never kept, so it is computed again on each call.
        map[key] ?: fn(key).also { map[key] = it }
    }

internal fun <X, R> makeCachedFunction(fn: (X) -> R): (X) -> R {
    val map = mutableMapOf<X, R>()
    val lock = ReentrantLock()
    return { key ->
        getOrCompute(map, lock, fn, key)
    }
}
