/*
 * Builds a map with one entry per enum constant, rekeys a map through a nullable selector, and
 * drops null values or null pairs.
 */
package com.evtara.media.sdk.extensions

inline fun <reified K : Enum<K>, V> enumMapBuilder(block: (K) -> V): Map<K, V> =
    mapOf(*enumValues<K>().map { it to block(it) }.toTypedArray())

inline fun <K, V, R : Any> Map<out K, V>.filterKeysNotNull(block: (K) -> R?): Map<R, V> =
    filterKeys { k -> block(k) != null }.mapKeys { (k, _) -> block(k)!! }

@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterValuesNotNull(): Map<K, V> =
    filterValues { it != null } as Map<K, V>

fun <T : Any, K> mapOfNotNull(vararg elements: Pair<K, T>?) : Map<K, T> {
    return elements.filterNotNull().toMap()
}
