/*
 * Holds a serialized id and string stats maps; competitor is optional and defaults to empty.
 */
package com.evtara.media.sdk.model.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Statistics(
    @SerialName("id") val id: String,
    @SerialName("stats") val stats: Map<String, String>,
    @SerialName("competitor") val competitor: Map<String, String> = emptyMap()
) {
    /**
     * Not serialized. On duplicate keys, competitor values replace stats values.
     */
    @Transient
    val combinedStats = stats + competitor
}
