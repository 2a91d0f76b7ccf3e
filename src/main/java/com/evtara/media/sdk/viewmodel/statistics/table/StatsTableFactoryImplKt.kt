/*
 * Returns the value of the first listed key that is present and non-empty, in list order, or null
 * when keys is null or nothing matches.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

internal fun Map<String, String>.findFirstNonEmptyStat(keys: List<String>?): String? =
    keys?.firstNotNullOfOrNull { key ->
        get(key).takeIf { !it.isNullOrEmpty() }
    }
