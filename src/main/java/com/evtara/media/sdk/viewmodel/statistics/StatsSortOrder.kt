/*
 * Sort direction whose constants each carry a short string key, taken from the private constants
 * at the end of the file, as their customKey.
 */
package com.evtara.media.sdk.viewmodel.statistics

import com.evtara.media.sdk.serialization.EnumWithCustomKey

enum class StatsSortOrder(override val customKey: String) : EnumWithCustomKey<String> {
    ASCENDING(ASCENDING_KEY),
    DESCENDING(DESCENDING_KEY);

    /**
     * Swaps the direction, so calling it twice returns the starting value.
     */
    fun reverse(): StatsSortOrder =
        when (this) {
            ASCENDING -> DESCENDING
            DESCENDING -> ASCENDING
        }
}

private const val ASCENDING_KEY = "asc"
private const val DESCENDING_KEY = "desc"

