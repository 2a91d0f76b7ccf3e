package com.evtara.media.sdk.model.configuration

/**
 * Earlier maps take precedence; a key mapped to null falls through to later maps.
 */
class MultiMap<K, V>(vararg maps: Map<K, V>) {
    private val maps = maps

    // Returns the first non-null value found for the key, searching the maps in order
    operator fun get(key: K): V? {
        for (map in maps) {
            val value = map[key]
            if (value != null) {
                return value
            }
        }
        return null
    }
}
