/*
 * Holds one statistics entry decoded with kotlinx.serialization, pairing a stats map with optional
 * competitor and player references, and exposes a locally computed id.
 */
package com.evtara.media.sdk.model.datacrunch.stats

import com.evtara.media.sdk.model.datacrunch.Player
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * When no id arrives, the fallback still interpolates the null idInternal, so competitorId 5,
 * playerId 7 and no player give "null-5-7-null"; stats has no default and must be present in the
 * input.
 */
@Instrumented
@Serializable
data class StatisticsResponse(
    @SerialName("id")
    val idInternal: String? = null,
    val stats: Map<String,String?>,
    val competitor: Map<String,String?> = emptyMap(),
    val player: Player? = null,
    val playerId: Int? = null,
    val competitorId: Int? = null,
    val place: Int? = null
) : java.io.Serializable {
    // Not serialized to JSON; derived from the other fields when no id was sent
    @Transient
    val id: String = idInternal ?: "$idInternal-$competitorId-$playerId-${player?.playerId}"
}
