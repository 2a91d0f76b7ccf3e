/*
 * Game status events are modelled as data classes that can be both kotlinx-serialized and
 * Java-serialized. Each event holds the game's ids, its status text in English and French, the
 * period, and optional results, times, clock, venue and player stats. The nested SpecificData
 * carries sport-specific details. At construction, SpecificData pairs its English and French texts
 * into LocalizeText values.
 */
package com.evtara.media.sdk.model.datacrunch

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * When decoding, the ids, status, statusDisplay, statusDisplayFr, period and sequence must be
 * present. Any other absent key takes its default: null, or an empty list for playerEventStats.
 */
@Serializable
data class GameStatusEvent(
    private val eventId: String,
    private val gameId: String,
    private val leagueId: String,
    private val sport: String,
    private val homeCompetitorId: String,
    private val awayCompetitorId: String,
    private val status: String,
    private val statusDisplay: String,
    private val statusDisplayFr: String,
    private val period: Int,
    private val broadcastStations: List<BroadcastStation>? = null,
    private val homeResult: SealedResult.Result? = null,
    private val awayResult: SealedResult.Result? = null,
    private val startTime: DateTimeTz? = null,
    private val endTime: DateTimeTz? = null,
    private val specificData: SpecificData? = null,
    private val clock: String? = null,
    private val clockDisplay: String? = null,
    private val sequence: Int,
    private val playerEventStats: List<PlayerEventStatsList> = listOf(),
    private val venue: String? = null
) : java.io.Serializable {

    // Sport-specific details of a game: special teams, possession, field, down, inning and cut.
    @Serializable
    data class SpecificData(
        val homeSpecialTeamsState: SealedSpecialTeamState.SpecialTeamState? = null,
        val awaySpecialTeamsState: SealedSpecialTeamState.SpecialTeamState? = null,
        val possessionCompetitorId: Int? = null,
        val fieldPosition: String? = null,
        var redZone: Boolean? = null,
        val downAndDistanceShort: String? = null,
        val downAndDistanceShortFr: String? = null,
        val inning: Int? = null,
        val inningHalf: String? = null,
        val outs: Int? = null,
        val playerIdFirstBase: String? = null,
        val playerIdSecondBase: String? = null,
        val playerIdThirdBase: String? = null,
        val homeNbRedCards: Int? = null,
        val awayNbRedCards: Int? = null,
        val golfCourse: GolfCourse? = null,
        val projectedCut: Int? = null,
        val projectedCutDisplay: String? = null,
        val projectedCutDisplayFr: String? = null
    ) : java.io.Serializable {
        // Built from the English and French texts; not serialized.
        @Transient
        val localizedDownAndDistanceShort = LocalizeText(downAndDistanceShort.orDefault(), downAndDistanceShortFr.orDefault())
        @Transient
        val localizedProjectedCutDisplay = LocalizeText(projectedCutDisplay.orDefault(), projectedCutDisplayFr.orDefault())
    }

}
