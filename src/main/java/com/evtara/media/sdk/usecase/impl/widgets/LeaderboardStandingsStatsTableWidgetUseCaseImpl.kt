/*
 * Turns a leaderboard standings response into a stats table. Each player standing becomes a
 * Statistics record, and its stats map is built by serializing the player's stats to JSON and
 * flattening the result into string pairs; the table factory then renders those records. The thru
 * entry is replaced by either the thru value or a formatted tee-off time, depending on the event
 * status. Round scores become one entry per round. isDataNullOrEmpty lets callers tell when there
 * are no players to show.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardPlayerStats
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse.LeaderboardStanding
import com.evtara.media.sdk.usecase.widgets.LeaderboardStandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.annotation.Single

/**
 * Registered as a single Koin instance. Apart from the table factory, its only state is the date
 * formatter built at construction.
 */
@Single
class LeaderboardStandingsStatsTableWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
    dateFormatterFactory: DateFormatterFactory
) : LeaderboardStandingsStatsTableWidgetUseCase {
    /**
     * Built once with the am/pm time format and reused for every tee-off time.
     */
    private val dateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm)

    /**
     * True when data is null, when its player list is null, or when the list is empty.
     */
    override fun isDataNullOrEmpty(data: LeaderboardStandingsResponse?): Boolean {
        return data?.playerList.isNullOrEmpty()
    }

    /**
     * Produces one Statistics per standing, in list order, each with an empty competitor map. Null
     * data or a null list gives an empty list. No element is ever null, which the unchecked cast
     * in createStatsTableViewData depends on.
     */
    private fun createStatsItems(params: StatsTableParams<LeaderboardStandingsResponse>): List<Statistics?> {
        return params.data?.playerList.orEmpty().map { leaderboardStanding ->
            Statistics(
                id = leaderboardStanding.player.playerId,
                stats = leaderboardStanding.toStatsMap(),
                competitor = emptyMap(),
                player = leaderboardStanding.player.toPlayer(),
                playerSeoIdentifier = leaderboardStanding.player.seoIdentifier,
                playerId = leaderboardStanding.player.playerId,
            )
        }
    }

    /**
     * The cast reinterprets the list as it is and checks no elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createStatsTableViewData(params: StatsTableParams<LeaderboardStandingsResponse>): StatsTableViewData<StatsTableItemViewData> {
        return statsTableFactory.createStatsTableViewData(
            params,
            createStatsItems(params) as List<Statistics>
        )
    }

    private companion object {
        /**
         * These are JSON keys read from the serialized stats and round objects.
         * PRIMITIVE_ROUND_KEY also prefixes each generated round entry.
         */
        const val THRU_KEY = "thru"
        const val PRIMITIVE_ROUND_KEY ="round"
        const val PRIMITIVE_SCORE_KEY ="score"
        const val PLAYER_ROUND_KEY = "roundScores"
    }

    /**
     * The status maps to the first EventStatus whose keys contain it. A null or unmatched status
     * maps to UNKNOWN.
     */
    private fun resolveThruOrTeeOffTime(stats: LeaderboardPlayerStats): String {
        val eventStatus = stats.status
            ?.let { status -> EventStatus.entries.firstOrNull { status in it.keys } }
            ?: EventStatus.UNKNOWN
        // Thru is kept only after the event has started and when it is not "0". Otherwise the
        // formatted tee-off time is used, or an empty string if that is null too.
        val thruValue = stats.thru?.takeIf { eventStatus.started && it != "0" }
        val teeOffTimeValue = dateFormatter.formatNullableDate(stats.teeOffTimeGMT, true)

        return thruValue.orDefault(teeOffTimeValue ?: "")
    }

    /**
     * Null stats give an empty map. The flattened pairs go through toMap, so a later duplicate key
     * replaces an earlier one. The thru entry is produced only if the serialized object contains
     * that key.
     */
    private fun LeaderboardStanding.toStatsMap(): Map<String, String> {
        return stats?.let { playerStats ->
            Json.encodeToJsonElement(LeaderboardPlayerStats.serializer(), playerStats).jsonObject.map { (key: String, value: JsonElement) ->
                when {
                    value is JsonPrimitive && key == THRU_KEY ->  listOf(THRU_KEY to resolveThruOrTeeOffTime(playerStats))
                    // JsonNull is a JsonPrimitive, so a null field becomes the text "null".
                    value is JsonPrimitive -> listOf(key to value.content)
                    // Arrays under any other key, and every nested object, are dropped.
                    value is JsonArray && key == PLAYER_ROUND_KEY -> parseRoundScores(value)
                    else -> emptyList()
                }
            }
        }
            ?.flatten()
            ?.toMap()
            .orEmpty()
    }

    /**
     * Each object with a primitive round and a primitive score becomes one pair; for example,
     * {round: 2, score: 68} gives "round2" to "68". Non-objects and objects missing either key are
     * skipped.
     */
    private fun parseRoundScores(value: JsonArray): List<Pair<String, String>> = value
        .mapNotNull { element ->
            if (element is JsonObject) {
                val round = element[PRIMITIVE_ROUND_KEY] as? JsonPrimitive
                val score = element[PRIMITIVE_SCORE_KEY] as? JsonPrimitive
                if (round != null && score != null) {
                    "$PRIMITIVE_ROUND_KEY${round.jsonPrimitive.content}" to score.jsonPrimitive.content
                } else {
                    null
                }
            } else {
                null
            }
        }
}
