/*
 * Models one event's plays split into away and home sides, decoded with kotlinx.serialization.
 * Each side holds a competitor and its plays, grouped by category and then by a period string key.
 * @Transient properties are computed from the decoded strings when each object is built, and they
 * are never read from or written to JSON. These properties turn raw category and play-type text
 * into enums and pair each English and French string as a LocalizeText. A play's highlight list is
 * chosen by brand.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.Player
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
data class EventLocationPlaysResponse(
    val away: EventLocationPlays,
    val home: EventLocationPlays,
) {
    @Serializable
    @Instrumented
    data class EventLocationPlays(
        val competitor: Competitor,
        val playsByCategory: List<PlaysByCategory> = emptyList(),
    ) {
        @Serializable
        @Instrumented
        data class PlaysByCategory(
            @SerialName("category")
            val rawCategory: String,
            val playsByPeriod: Map<String, PeriodPlays> = emptyMap(),
        ) {
            /**
             * The raw value is matched to each customKey ignoring case, so "shot_on_goal" gives
             * SHOT_ON_GOAL. Any value that matches nothing, including an empty one, falls back to
             * UNKNOWN.
             */
            @Transient
            val category: CategoryDataType =
                CategoryDataType.values().firstOrNull { rawCategory.equals(it.customKey, ignoreCase = true) } ?: CategoryDataType.UNKNOWN

            @Instrumented
            enum class CategoryDataType(override val customKey: String) : EnumWithCustomKey<String> {
                /**
                 * Each customKey here equals its constant's name, so matching by key gives the
                 * same result as matching by name.
                 */
                GOAL("GOAL"),
                SHOT_ON_GOAL("SHOT_ON_GOAL"),
                UNKNOWN("UNKNOWN");
            }

            @Serializable
            @Instrumented
            data class PeriodPlays(
                val period: Int,
                val periodTitle: String?,
                val periodTitleFr: String?,
                val plays: List<Play> = emptyList(),
            ) {
                /**
                 * Both titles pass through orDefault before they are paired, so a null title never
                 * reaches LocalizeText.
                 */
                @Transient
                val localizedPeriodTitle = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault())

                @Serializable
                @Instrumented
                data class Play(
                    val playId: Int,
                    val period: Int? = null,
                    val minutes: Int? = null,
                    val seconds: Int? = null,
                    val additionalMinutes: Int? = null,
                    val homeAway: String? = null,
                    @SerialName("playType")
                    val rawPlayType: String,
                    @SerialName("playTypeFr")
                    val rawPlayTypeFr: String? = null,
                    val playTitle: String? = null,
                    val playTitleFr: String? = null,
                    val playDetails: String? = null,
                    val playDetailsFr: String? = null,
                    val formattedTime: String? = null,
                    val formattedTimeFr: String? = null,
                    val highlightsTsn: List<EventVideoInfo.Value> = emptyList(),
                    val highlightsRds: List<EventVideoInfo.Value> = emptyList(),
                    val competitorId: Int,
                    val playerOne: Player? = null,
                    val playerTwo: Player? = null,
                    @SerialName("xpos")
                    val xPosition: Float,
                    @SerialName("ypos")
                    val yPosition: Float,
                ) {
                    // The result is null when homeAway is missing. Otherwise it is true only for
                    // "home" in any case, so "Away" or any other text gives false.
                    @Transient
                    val isHome: Boolean? = homeAway?.let { it.lowercase() == "home" }

                    // The result is true only when the first GoalDataType whose keys match
                    // rawPlayType, ignoring case, is OWN_GOAL.
                    @Transient
                    val isOwnGoal: Boolean = run {
                        val goalType = rawPlayType?.let {
                            GoalDataType.values().firstOrNull { it.keys.any { it.equals(rawPlayType, ignoreCase = true) } }
                        }

                        goalType == GoalDataType.OWN_GOAL
                    }

                    // Any goal-like raw type collapses to PlayDataType.GOAL, so an own goal is
                    // still GOAL here, and only isOwnGoal tells it apart. The when below has no
                    // else branch, so any new GoalDataType constant needs its own branch.
                    @Transient
                    val playType: PlayDataType = run {
                        val goalType = rawPlayType?.let {
                            GoalDataType.values().firstOrNull { it.keys.any { it.equals(rawPlayType, ignoreCase = true) } }
                        } ?: GoalDataType.NON_GOAL
                        when (goalType) {
                            GoalDataType.GOAL, GoalDataType.OWN_GOAL, GoalDataType.PENALTY_KICK_GOAL -> PlayDataType.GOAL
                            // This branch runs when rawPlayType matches no goal key. It uses the
                            // first PlayDataType with a key that matches, ignoring case, and
                            // UNKNOWN when none does.
                            GoalDataType.NON_GOAL -> rawPlayType?.let { PlayDataType.values().find { it.keys.any { it.equals(rawPlayType, ignoreCase = true) } } } ?: PlayDataType.UNKNOWN
                        }
                    }

                    @Transient
                    val localizedPlayTitle = LocalizeText(playTitle.orDefault(), playTitleFr.orDefault())

                    @Transient
                    val localizedPlayDetails = LocalizeText(playDetails.orDefault(), playDetailsFr.orDefault())

                    // The French formatted time receives the English formattedTime, or an empty
                    // string, as its orDefault argument.
                    @Transient
                    val localizedFormattedTime = LocalizeText(formattedTime.orDefault(), formattedTimeFr.orDefault(formattedTime.orEmpty()))

                    // The brand is compared with the Brands constants. TSN gets highlightsTsn, RDS
                    // gets highlightsRds, and any other brand gets an empty list.
                    fun highlights(brand: Brand): List<EventVideoInfo.Value> {
                        return when (brand) {
                            Brands.TSN -> highlightsTsn
                            Brands.RDS -> highlightsRds
                            else -> emptyList()
                        }
                    }
                }
            }
        }
    }
}
