/*
 * Holds one soccer card event read by kotlinx.serialization. It turns the raw card code into a
 * SoccerCardType when the object is built, and that value drives the conversion to
 * NextGenSoccerCard.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.Player
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
data class SoccerCard(
    override val player: Player,
    override val competitorId: Int? = null,
    override val formattedTime: String? = null,
    override val time: String? = null,
    override val half: Int? = null,
    @SerialName("cardType") val cardTypeRaw: String? = null
) : SoccerPlay {

    @Transient
    internal val cardType: SoccerCardType = when(cardTypeRaw?.uppercase() ?: "") {
        "RED" -> SoccerCardType.RED
        "YEL" -> SoccerCardType.YELLOW
        else -> SoccerCardType.UNKNOWN
    }

    /**
     * formattedTime becomes time and half becomes period; an UNKNOWN card gets a null cardTypeRaw,
     * and competitorId and the raw time are dropped.
     */
    fun toNextGen(): NextGenSoccerCard = NextGenSoccerCard(
        playerDetails = player,
        time = formattedTime,
        cardTypeRaw = when (cardType) {
            SoccerCardType.RED -> "RED CARD"
            SoccerCardType.YELLOW -> "YELLOW CARD"
            else -> null
        },
        period = half
    )

    private companion object {
        @Deprecated("use SoccerCardType")
        const val CARD_TYPE_RED = "RED"
        @Deprecated("use SoccerCardType")
        const val CARD_TYPE_YELLOW = "YEL"
    }
}
