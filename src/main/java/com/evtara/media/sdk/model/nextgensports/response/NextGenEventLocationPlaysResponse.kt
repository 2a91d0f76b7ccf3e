/*
 * Models a decoded response of one event's plays split into top and bottom competitors, then by
 * period, category and individual play. Nearly every text field arrives as an English and French
 * pair, and each pair is wrapped once into a LocalizeText when the object is built. Each Play
 * derives its own-goal flag, its PlayDataType and a hashed id from its raw play type, time and
 * player, so these values exist as soon as decoding finishes. Player can be turned into the shared
 * datacrunch Player model for a given Brand.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.response.GoalDataType
import com.evtara.media.sdk.model.datacrunch.response.PlayDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Root object; the single playsByCompetitor field is required, so decoding fails if it is absent.
 */
@Serializable
data class NextGenEventLocationPlaysResponse(
    val playsByCompetitor: PlaysByCompetitor,
) {

    @Serializable
    data class PlaysByCompetitor(
        val top: CompetitorPlays,
        val bottom: CompetitorPlays,
    ) {

        /**
         * The nullable private name fields default to null when missing from the input and are
         * exposed only through the LocalizeText properties below.
         */
        @Serializable
        data class CompetitorPlays(
            val competitorId: Int,
            private val seoIdentifier: String? = null,
            private val seoIdentifierFr: String? = null,
            private val shortName: String? = null,
            private val shortNameFr: String? = null,
            private val name: String? = null,
            private val nameFr: String? = null,
            private val location: String? = null,
            private val locationFr: String? = null,
            val color: String,
            val playsByPeriod: Map<String, PeriodPlays>,
        ) {

            @Transient
            val localizedSeoIdentifier = LocalizeText(seoIdentifier.orDefault(), seoIdentifierFr.orDefault())
            @Transient
            val localizedShortName = LocalizeText(shortName.orDefault(), shortNameFr.orDefault())
            @Transient
            val localizedName = LocalizeText(name.orDefault(), nameFr.orDefault())
            @Transient
            val localizedLocation = LocalizeText(location.orDefault(), locationFr.orDefault())

            @Serializable
            data class PeriodPlays(
                val period: Int,
                private val periodTitle: String? = null,
                private val periodTitleFr: String? = null,
                val playsByCategory: Map<String, PlaysByCategory>,
            ) {

                @Transient
                val localizedPeriodTitle = LocalizeText(periodTitle.orDefault(), periodTitleFr.orDefault())

                // The English and French category names are read from the same playType and
                // playTypeFr keys that Play uses for its own type, and plays defaults to an empty
                // list.
                @Serializable
                data class PlaysByCategory(
                    @SerialName("playType")
                    private val rawCategory: String? = null,
                    @SerialName("playTypeFr")
                    private val rawCategoryFr: String? = null,
                    val plays: List<Play> = emptyList(),
                ) {

                    @Serializable
                    data class Play(
                        @SerialName("playType")
                        private val rawPlayType: String? = null,
                        @SerialName("playTypeFr")
                        private val rawPlayTypeFr: String? = null,
                        private val formattedTime: String? = null,
                        private val formattedTimeFr: String? = null,
                        val player: Player? = null,
                        val location: Coordinate,
                        val assistedPlayerName: String? = null,
                        private val playDescription: String? = null,
                        private val playDescriptionFr: String? = null,
                    ) {

                        @Transient
                        val localizedFormattedTime = LocalizeText(formattedTime.orDefault(), formattedTimeFr.orDefault())

                        /**
                         * Prefers the English raw type and falls back to French only when English
                         * is null; it is null when both are missing.
                         */
                        private val availablePlayType: String? = rawPlayType ?: rawPlayTypeFr

                        /**
                         * Takes the first GoalDataType in declaration order with a key equal to
                         * availablePlayType, ignoring case, and falls back to NON_GOAL. A null
                         * type matches no key, so it gives NON_GOAL and false.
                         */
                        @Transient
                        @OptIn(ExperimentalStdlibApi::class)
                        val isOwnGoal: Boolean = (GoalDataType.entries.firstOrNull { type ->
                            type.keys.any { key -> key.equals(availablePlayType, true) }
                        } ?: GoalDataType.NON_GOAL) == GoalDataType.OWN_GOAL

                        /**
                         * Repeats the GoalDataType lookup so that every goal variant collapses to
                         * a single PlayDataType.
                         */
                        @Transient
                        @OptIn(ExperimentalStdlibApi::class)
                        val playType = when (GoalDataType.entries.firstOrNull { type ->
                            type.keys.any { key -> key.equals(availablePlayType, true) }
                        } ?: GoalDataType.NON_GOAL) {
                            // Goal, own goal and penalty-kick goal all map to GOAL, so isOwnGoal
                            // is the only way to tell an own goal apart.
                            GoalDataType.GOAL,
                            GoalDataType.OWN_GOAL,
                            GoalDataType.PENALTY_KICK_GOAL,
                            -> PlayDataType.GOAL
                            // Non-goal types are matched against the PlayDataType keys in the same
                            // case-insensitive way, and UNKNOWN is used when nothing matches,
                            // including a null type.
                            GoalDataType.NON_GOAL -> PlayDataType.entries.firstOrNull { type ->
                                type.keys.any { key -> key.equals(availablePlayType, true) }
                            } ?: PlayDataType.UNKNOWN
                        }

                        /**
                         * Hash of the play type, the time (English preferred) and the player's
                         * localized identifier. Plays with equal values therefore get equal ids,
                         * and a missing part is written into the string as the text null.
                         */
                        @Transient
                        val playId =
                            "${availablePlayType}_${formattedTime ?: formattedTimeFr}${player?.localizedSeoIdentifier}".hashCode()

                        /**
                         * Maps the input's xCoordinate and yCoordinate keys to x and y.
                         */
                        @Serializable
                        data class Coordinate(
                            @SerialName("xCoordinate")
                            val x: Float,
                            @SerialName("yCoordinate")
                            val y: Float,
                        )

                        /**
                         * When playerId and firstName are missing they default to -1 and an empty
                         * string, while lastName is required.
                         */
                        @Serializable
                        data class Player(
                            val playerId: Int = -1,
                            val firstName: String = "",
                            val lastName: String,
                            private val seoIdentifier: String? = null,
                            private val seoIdentifierFr: String? = null,
                            private val position: String? = null,
                            private val positionFr: String? = null,
                            private val positionShort: String? = null,
                            private val positionShortFr: String? = null,
                        ) {

                            @Transient
                            val localizedSeoIdentifier = LocalizeText(seoIdentifier.orDefault(), seoIdentifierFr.orDefault())

                            // Resolves only the SEO identifier for the brand and passes the
                            // position fields through in both languages unchanged.
                            fun toDatacrunchPlayer(brand: Brand) = com.evtara.media.sdk.model.datacrunch.Player(
                                playerId = playerId,
                                firstName = firstName,
                                lastName = lastName,
                                seoIdentifier = localizedSeoIdentifier.get(brand),
                                position = position,
                                positionFr = positionFr,
                                positionShort = positionShort,
                                positionShortFr = positionShortFr,
                            )
                        }
                    }
                }
            }
        }
    }
}
