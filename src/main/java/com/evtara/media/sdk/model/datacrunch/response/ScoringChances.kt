package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.serialization.EnumWithMultipleKeys
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One scoring chance: the minute, its expected goals (0 to 1), the shooter and assist, and its kind
 * as the English or French chance type names it (case-insensitively; UNKNOWN when none matches).
 */
@Serializable
data class ScoringChances(
    val minute: Int = 0,
    val expectedGoals: Double = 0.0,
    val isGoal: Boolean = false,
    @SerialName("chanceType")
    val rawChanceType: String? = null,
    val details: String? = null,
    val detailsFr: String? = null,
    val player: Player,
    val assistingPlayer: Player? = null,
) {

    @Transient
    val chanceTypeData: ScoringChanceDataType = ScoringChanceDataType.entries.firstOrNull { type ->
        type.keys.any { it.equals(rawChanceType, ignoreCase = true) }
    } ?: ScoringChanceDataType.UNKNOWN

    @Transient
    val localizedDetails = LocalizeText(details.orDefault(), detailsFr.orDefault(details.orEmpty()))

    enum class ScoringChanceDataType(override val keys: List<String>) : EnumWithMultipleKeys<String> {
        GOAL(listOf("goal", "but")),
        SHOT_ON_GOAL(listOf("shot on goal", "tir cadré")),
        SHOT(listOf("shot", "tir")),
        UNKNOWN(listOf("unknown"))
    }
}
