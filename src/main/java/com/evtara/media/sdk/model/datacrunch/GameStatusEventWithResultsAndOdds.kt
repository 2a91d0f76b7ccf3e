/*
 * Models one game's status as a data class that both kotlinx.serialization and
 * java.io.Serializable can handle, with every field nullable or defaulted so that partial payloads
 * still decode. Results and odds are sealed hierarchies whose object variants stand for "absent",
 * so callers branch on the type rather than checking for null. Odds first arrive holding only
 * competitor ids and point strings. linkCompetitor takes the already-decoded result list and turns
 * them into a variant that holds the matching Competitor itself. Calling it again on linked or
 * empty odds returns the same instance.
 */
package com.evtara.media.sdk.model.datacrunch

import korlibs.time.DateTimeTz
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * When the eventResults or eventOdds keys are missing, they fall back to the empty object
 * variants, and dateGMT is read through DateTimeTzISO8601Serializer instead of a default
 * DateTimeTz encoding.
 */
@Serializable
data class GameStatusEvent(
    val eventId: String? = null,
    val eventTitle: String? = null,
    val eventTitleFr: String? = null,
    val seriesId: Int? = null,
    val seriesTitleEn: String? = null,
    val seriesTitleFr: String? = null,
    val seriesTitleUrlEn: String? = null,
    val seriesTitleUrlFr: String? = null,
    val seriesStatus: String? = null,
    val eventStatus: EventStatus? = null,
    val roundTitle: String? = null,
    @Serializable(with = DateTimeTzISO8601Serializer::class) val dateGMT: DateTimeTz? = null,
    val eventResults: EventResults = EventResults.NoEventResults,
    val eventOdds: SealedEventOdds = SealedEventOdds.NoEventOddsValue,
    val venue: Venue? = null,
    val seasonType: String? = null,
    val strategy: String? = null,
) : java.io.Serializable {

    enum class OriginFeed { IPTV, ThirdParty }

    @Serializable
    sealed class EventResults : java.io.Serializable {
        @Serializable
        @Suppress("unused")
        object NoEventResults : EventResults()

        /**
         * The list is decoded element by element through SealedResultSerializer, so mixed
         * SealedResult subtypes can appear in one list.
         */
        @Serializable
        data class EventResultsValue(@Serializable(with = SealedResultSerializer::class) val result: List<SealedResult>) : EventResults()
    }

    @Serializable
    sealed class SealedEventOdds : java.io.Serializable {

        @Serializable
        @Suppress("unused")
        object NoEventOddsValue : SealedEventOdds()

        /**
         * JsonNames lets the decoder also accept the listed upper-case or _FR keys, which needs
         * the experimental opt-in. The English id and points have no defaults, unlike the other
         * four fields.
         */
        @OptIn(ExperimentalSerializationApi::class)
        @Serializable
        data class EventOddsValue(
            @JsonNames("FavoriteCompetitorID")
            val favoriteCompetitorId: Int?,
            @JsonNames("FavoriteCompetitorID_FR")
            val favoriteCompetitorIdFr: Int? = null,
            val favoritePoints: String?,
            @JsonNames("favoritePoints_FR")
            val favoritePointsFr: String? = null,
            val total: String? = null,
            val totalFr: String? = null,
        ) : SealedEventOdds()

        /**
         * Points are non-null here, because linking requires them before building this variant.
         */
        @Serializable
        data class EventOddsLinkedValue(
            val competitor: Competitor,
            val favoritePoints: String,
            val total: String? = null,
        ) : SealedEventOdds()

        // Links the favourite competitor to its result, falling back to the French odds,
        // then to no odds when neither competitor is found.
        fun linkCompetitor(results: List<SealedResult>): SealedEventOdds = when (this) {
            is NoEventOddsValue -> this
            is EventOddsValue -> {
                (
                        (
                                if (favoriteCompetitorId != null && favoritePoints != null) {
                                    // The non-null Int is held in a local that the search lambda
                                    // captures.
                                    val id = favoriteCompetitorId
                                    // The search skips non-Result entries and Results with no
                                    // competitor, and the first match wins. For example, with id 7
                                    // and results [competitor 3, competitor 7], the second result
                                    // is linked, paired with favoritePoints and total.
                                    results.filterIsInstance<SealedResult.Result>()
                                        .firstOrNull { result -> result.competitor != null && result.competitor.competitorId == id }
                                        ?.let { result -> EventOddsLinkedValue(result.competitor!!, favoritePoints, this.total) }
                                } else {
                                    // Returning null here hands control to the elvis, which then
                                    // tries the French fields.
                                    null
                                }
                                )
                            ?: (
                                    if (favoriteCompetitorIdFr != null && favoritePointsFr != null) {
                                        val frId = favoriteCompetitorIdFr
                                        // A French match is paired with totalFr rather than total.
                                        results.filterIsInstance<SealedResult.Result>()
                                            .firstOrNull { result -> result.competitor != null && result.competitor.competitorId == frId }
                                            ?.let { result -> EventOddsLinkedValue(result.competitor!!, favoritePointsFr, this.totalFr) }
                                    } else {
                                        null
                                    }
                                )
                        )
                    ?: NoEventOddsValue
            }
            is EventOddsLinkedValue -> this
        }
    }
}
