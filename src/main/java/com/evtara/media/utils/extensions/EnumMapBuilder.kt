/*
 * Maps every constant of enum K to the value block computes for it.
 */
package com.evtara.media.utils.extensions

inline fun <reified K : Enum<K>, V> enumMapBuilder(block: (K) -> V) =
    enumValues<K>().map { key -> Pair(key, block(key)) }.toTypedArray().let { mapOf(*it) }
