/*
 * Models a baseball at-bat snapshot decoded with kotlinx.serialization: the count, both
 * competitors, the pitcher and batter with their stats, and optional base and status data. Each
 * PlayerWithStats can be turned into a plain Player, which drops its stats map.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.Player
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoding fails if balls, strikes, outs, top, bottom, pitcher or batter is absent, since they
 * have no defaults; the other fields become null when missing.
 */
@Instrumented
@Serializable
data class NextGenAtBatResponse(
    val id: String? = null,
    val eventId: Int? = null,
    val leagueId: Int? = null,
    val provider: String? = null,
    val balls: Int,
    val strikes: Int,
    val outs: Int,
    val top: Competitor,
    val bottom: Competitor,
    val pitcher: PlayerWithStats,
    val batter: PlayerWithStats,
    val nextBatter: PlayerWithStats? = null,
    val previousBatter: PlayerWithStats? = null,
    val baseballData: BaseballData? = null,
) {
    @Instrumented
    @Serializable
    data class BaseballData(
        val bases: List<Boolean> = emptyList(),
        val status: Int? = null,
    )

    @Instrumented
    @Serializable
    data class PlayerWithStats(
        val playerId: Int = INVALID_IDENTIFIER,
        val firstName: String = "",
        val lastName: String,
        val seoIdentifier:String,
        val displayName: String? = null,
        val number: Int? = null,
        val competitorId: Int? = null,
        val country: String = "",
        val teamSeoIdentifier: String? = null,
        val amateur: Boolean = false,
        val positionShort: String? = null,
        val positionShortFr: String? = null,
        val stats: Map<String, String> = emptyMap(),
    ) {
        /**
         * Copies every field except stats, so the Player carries no statistics.
         */
        fun toPlayer(): Player {
            return Player(
                playerId = playerId,
                firstName = firstName,
                lastName = lastName,
                seoIdentifier = seoIdentifier,
                displayName = displayName,
                number = number,
                competitorId = competitorId,
                country = country,
                teamSeoIdentifier = teamSeoIdentifier,
                positionShort = positionShort,
                positionShortFr = positionShortFr,
                amateur = amateur
            )
        }

        /**
         * Not read from or written to JSON; built once at construction, with a null position in
         * either language becoming "".
         */
        @Transient
        val localizedPositionShort = LocalizeText(positionShort ?: "", positionShortFr ?: "")
        private companion object {
            // Used only as the default playerId, since the companion is private.
            @Deprecated(message = "Deprecated identifier value")
            const val INVALID_IDENTIFIER: Int = -1;
        }
    }
}
