/*
 * Combines two maps over the union of their keys, passing null where a map lacks the key.
 */
package com.evtara.media.sdk.extensions

fun <K, V1, V2, R> Map<K, V1>.mergeReduce(other: Map<K, V2>, reduce: (K, V1?, V2?) -> R): Map<K, R> {
    val result = mutableMapOf<K, R>()
    // The set union holds shared keys once, so reduce runs once per key.
    val keys = keys + other.keys

    keys.forEach { key ->
        result[key] = reduce.invoke(key, this[key], other[key])
    }

    return result
}
