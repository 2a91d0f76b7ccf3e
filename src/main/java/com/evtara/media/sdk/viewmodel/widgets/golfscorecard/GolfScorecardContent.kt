package com.evtara.media.sdk.viewmodel.widgets.golfscorecard

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/**
 * The golf scorecard widget as its compose view draws it: placeholders while loading, the error
 * with its retry, or one golfer's header, a tab per round and the active round's grid.
 */
sealed interface GolfScorecardContent {

    data class Loading(val placeholder: Boolean = true) : GolfScorecardContent

    data class Error(val error: ErrorContent) : GolfScorecardContent

    data class Data(
        val header: GolfScorecardHeader,
        val tabs: List<Tab>,
        val scorecardRows: List<ScorecardRow>,
    ) : GolfScorecardContent

    /** A round's tab; [onClick] selects it. */
    data class Tab(
        val key: String,
        val title: String,
        val accessibility: PilotAccessibilityInfo,
        val isSelected: Boolean,
        val onClick: () -> Unit,
    )

    /** The golfer (rank, headshot, country flag when known, names) and the round's stats. */
    data class GolfScorecardHeader(
        val rank: StatValue,
        val playerImage: PilotRemoteImage,
        val flagImage: PilotRemoteImage?,
        val firstName: String,
        val lastName: String,
        val total: StatValue,
        val thru: StatValue,
        val round: StatValue,
        val leader: StatValue,
    )

    /** A stat's short label over its text, coloured by [state]; accessibility reads both. */
    data class StatValue(
        val label: String,
        val text: String,
        val state: StatState,
        val accessibility: PilotAccessibilityInfo,
    )

    enum class StatState { POSITIVE, NEGATIVE, NEUTRAL }

    enum class ScoreIndicator { EAGLE_OR_BETTER, BIRDIE, PAR, BOGEY, DOUBLE_BOGEY_OR_WORSE, NOT_PLAYED, NONE }

    /** A row of the grid: its title, then one cell a column (the holes, OUT, IN, then the total). */
    data class ScorecardRow(
        val title: String,
        val values: List<ScorecardCell>,
        val style: ScorecardStyle,
    )

    /** The hole numbers' row heads the grid; the score row has its own background. */
    enum class ScorecardStyle { HOLE, REGULAR, SCORE }

    sealed interface ScorecardCell {
        /** A text; wider screens show [alternateText] instead when there is one. */
        data class Text(val text: String, val alternateText: String? = null) : ScorecardCell

        /** A hole's score, outlined by its [indicator]. */
        data class Score(val text: String, val indicator: ScoreIndicator) : ScorecardCell
    }
}
