/*
 * Deserializes a soccer card play, exposes its player, time and period through the SoccerPlay
 * getters, and turns the raw playType text into a SoccerCardType once, when the object is built.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.Player
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NextGenSoccerCard(
    val playerDetails: Player? = null,
    override val time: String? = null,
    @SerialName("playType") private val cardTypeRaw: String? = null,
    private val period: Int? = null,
) : SoccerPlay {
    companion object {
        const val CARD_TYPE_RED = "RED CARD"
        const val CARD_TYPE_YELLOW = "YELLOW CARD"
    }

    override val player: Player?
        get() = playerDetails

    override val competitorId: Int?
        get() = playerDetails?.competitorId

    override val formattedTime: String?
        get() = time

    override val half: Int?
        get() = period

    @Transient
    internal val cardType: SoccerCardType =
        when ((cardTypeRaw ?: "").uppercase(Locale.ROOT)) {
            CARD_TYPE_RED -> SoccerCardType.RED
            CARD_TYPE_YELLOW -> SoccerCardType.YELLOW
            else -> SoccerCardType.UNKNOWN
        }
}
