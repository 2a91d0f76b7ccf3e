/*
 * Defines the serializable data model for one game's status event, with localized text fields in
 * pairs (a value and its Fr counterpart) and two nested sealed hierarchies: event odds and
 * scoreboard stamps. Each class supports both kotlinx.serialization and java.io.Serializable.
 * Stamps are grouped per league, and each group offers a single-content and a list-content
 * variant.
 */
package com.evtara.media.sdk.model.datacrunch

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Only eventTitle, eventTitleFr and roundTitle lack defaults, so kotlinx decoding requires them;
 * the remaining fields fall back to null when absent.
 */
@Serializable
data class GameStatusEvent(
    val eventTitle: String,
    val eventTitleFr: String,
    val seriesStatus: String? = null,
    val seriesStatusFr: String? = null,
    val gameStatus: String? = null,
    val gameStatusFr: String? = null,
    val roundTitle: String,
    val seasonType: String? = null,
) : java.io.Serializable {
    /**
     * Odds are modeled as a sealed choice, so callers match on the subtype rather than
     * null-checking each field.
     */
    @Serializable
    sealed class SealedEventOdds : java.io.Serializable {
        @Serializable
        data class EventOddsValue(
            val favoriteCompetitorId: Int? = null,
            val favoriteCompetitorIdFr: Int? = null,
            val favoritePoints: String? = null,
            val favoritePointsFr: String? = null,
            val total: String? = null,
            val totalFr: String? = null,
        ) : SealedEventOdds()

        /**
         * A single shared instance that stands for the case with no odds, as opposed to an
         * EventOddsValue whose fields are all null.
         */
        @Serializable
        object NoEventOddsValue : SealedEventOdds()
    }
    /**
     * The with argument routes encoding and decoding of the base type through
     * ScoreboardItemStampSerializer instead of the default sealed-class serializer.
     */
    @Serializable(with=ScoreboardItemStampSerializer::class)
    sealed class ScoreboardItemStamp: java.io.Serializable {
        @Serializable
        sealed class MlbStamp : ScoreboardItemStamp() {
            @Serializable
            data class ScoreboardItemStampContentValue(
                val stampContent: ScoreboardItemStampContent
            ) : MlbStamp()

            @Serializable
            data class ScoreboardItemStampContentList(
                val stampContent: List<ScoreboardItemStampContent>
            ) : MlbStamp()
        }

        @Serializable
        sealed class NbaStamp : ScoreboardItemStamp() {
            @Serializable
            data class ScoreboardItemStampContentValue(
                val stampContent: ScoreboardItemStampContent
            ) : NbaStamp()

            @Serializable
            data class ScoreboardItemStampContentList(
                val stampContent: List<ScoreboardItemStampContent>
            ) : NbaStamp()

            @Serializable
            data class ScoreboardItemStampRbiContentValue(
                val stampContent: ScoreboardItemStampRBIContent
            ) : NbaStamp()

            @Serializable
            data class ScoreboardItemStampRbiContentList(
                val stampContent: List<ScoreboardItemStampRBIContent>
            ) : NbaStamp()
        }

        @Serializable
        sealed class NhlStamp : ScoreboardItemStamp() {
            @Serializable
            data class ScoreboardItemStampContentValue(
                val stampContent: ScoreboardItemStampContent
            ) : NhlStamp()

            @Serializable
            data class ScoreboardItemStampContentList(
                val stampContent: List<ScoreboardItemStampContent>
            ) : NhlStamp()

            @Serializable
            data class ScoreboardItemStampRbiContentValue(
                val stampContent: ScoreboardItemStampRBIContent
            ) : NhlStamp()

            @Serializable
            data class ScoreboardItemStampRbiContentList(
                val stampContent: List<ScoreboardItemStampRBIContent>
            ) : NhlStamp()
        }
    }

}
