package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One play of a DataCrunch scoring summary, game log or win probability. Each text has an English
 * and a French field; a play without an id has playId 0. A conversion (e.g. the extra point after a
 * touchdown) is a play of its own in conversionData.
 */
@Serializable
@Instrumented
data class GamePlay(
    @SerialName("playId")
    val optionalPlayId: Int? = null,
    val competitorId: Int? = null,
    val homeAway: String? = null,
    @SerialName("playType")
    val rawPlayType: String? = null,
    @SerialName("playTypeFr")
    val rawPlayTypeFr: String? = null,
    val playTitle: String? = null,
    val playTitleFr: String? = null,
    val playDetails: String? = null,
    val playDetailsFr: String? = null,
    val formattedTime: String? = null,
    val formattedTimeFr: String? = null,
    val time: String? = null,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val player: Player? = null,
    val round: Int? = null,
    @SerialName("shootout")
    override val isShootout: Boolean = false,
    override val goal: Boolean? = null,
    val conversionData: GamePlay? = null,
    val highlightsTsn: List<EventVideoInfo.Value> = emptyList(),
    val highlightsRds: List<EventVideoInfo.Value> = emptyList(),
) : SealedScoringSummaryPlay, java.io.Serializable {

    val playId: Int
        get() = optionalPlayId ?: 0

    // Null when homeAway is absent; any value other than "home", in any case, gives false.
    @Transient
    val isHome: Boolean? = homeAway?.let { it.equals("home", ignoreCase = true) }

    @Transient
    val isOwnGoal: Boolean = rawPlayType?.let { playType ->
        GoalDataType.OWN_GOAL.keys.any { it.equals(playType, ignoreCase = true) }
    } ?: false

    @Transient
    val type: Type = Type.fromKey(rawPlayType)

    @Transient
    val localizedPlayType = LocalizeText(rawPlayType.orDefault(), rawPlayTypeFr.orDefault(rawPlayType.orEmpty()))

    @Transient
    val localizedPlayTitle = LocalizeText(playTitle.orDefault(), playTitleFr.orDefault())

    @Transient
    val localizedPlayDetails = LocalizeText(playDetails.orDefault(), playDetailsFr.orDefault())

    @Transient
    val localizedFormattedTime = LocalizeText(formattedTime.orDefault(), formattedTimeFr.orDefault(formattedTime.orEmpty()))

    // Only TSN and RDS carry highlights. Every other brand gets an empty list.
    fun highlights(brand: Brand): List<EventVideoInfo.Value> =
        when (brand) {
            Brands.TSN -> highlightsTsn
            Brands.RDS -> highlightsRds
            else -> emptyList()
        }

    /**
     * The shootout kinds a play type names (case-insensitively); any other type is OTHER.
     */
    @Instrumented
    enum class Type(override val customKey: String) : EnumWithCustomKey<String> {
        SHOOTOUT_GOAL("shootout goal"),
        SHOOTOUT_MISS("shootout miss"),
        SHOOTOUT_SAVE("shootout save"),
        OTHER("");

        companion object {
            fun fromKey(key: String?): Type =
                entries.firstOrNull { it != OTHER && it.customKey.equals(key, ignoreCase = true) } ?: OTHER
        }
    }
}
