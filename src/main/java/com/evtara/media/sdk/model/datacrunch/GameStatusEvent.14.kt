package com.evtara.media.sdk.model.datacrunch

import korlibs.time.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload that leaves fields out still decodes: a missing statusId
 * or sportId reads as 0, and any other missing field reads as null.
 */
@Serializable
data class GameStatusEvent(
    val eventId: String? = null,
    val eventTitle: String? = null,
    val eventTitleFr: String? = null,
    val seriesStatus: String? = null,
    val seriesStatusFr: String? = null,
    val gameStatus: String? = null,
    val gameStatusFr: String? = null,
    val roundTitle: String? = null,
    val roundTitleFr: String? = null,
    val statusId: Int = 0,
    val eventBroadcastStations: List<Any>? = null,
    val homeEventResult: SealedResult.Result? = null,
    val awayEventResult: SealedResult.Result? = null,
    val dateGMT: DateTimeTz? = null,
    val endDate: DateTimeTz? = null,
    val eventSpecificData: SpecificData? = null,
    val seoIdentifier: String? = null,
    val seasonType: String? = null,
    val sportId: Int = 0
) : java.io.Serializable {
    enum class SportType {
        TEAM,
        PLAYER,
        TENNIS
    }

    /**
     * All fields are optional because each sport fills in only its own subset. redZone is the only
     * field that can be changed after decoding.
     */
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
        // Falls back to NoSpecialTeamState when no state was sent
        val sealedHomeSpecialTeamState: SealedSpecialTeamState
            get() = homeSpecialTeamsState ?: SealedSpecialTeamState.NoSpecialTeamState
        /**
         * Same fallback for the away side, so this getter never returns null.
         */
        val sealedAwaySpecialTeamState: SealedSpecialTeamState
            get() = awaySpecialTeamsState ?: SealedSpecialTeamState.NoSpecialTeamState
    }
}
