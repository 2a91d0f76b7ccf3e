package com.evtara.media.sdk.viewmodel.widgets.golfscorecard

/**
 * One golfer's scorecard as the golf scorecard use case builds it from the leaderboard standings and
 * the content factory shows it: the header's stats, a tab per round and, for the active round, its
 * holes and totals. Texts are already formatted ("–" where nothing is known).
 */
data class GolfScorecardViewData(
    val header: Header,
    val rounds: List<Round>,
    val activeRoundKey: String?
) {
    data class Header(
        val firstName: String,
        val lastName: String,
        val playerSeoId: String,
        val countrySeoId: String?,
        val rank: StatValue,
        val total: StatValue,
        val thru: StatValue,
        val round: StatValue,
        val leaderScore: StatValue
    )

    /** A round's tab; only the active round carries its scorecard. */
    data class Round(
        val key: String,
        val roundLabel: String,
        val isPlayoff: Boolean,
        val scorecardData: ScorecardData?
    )

    data class ScorecardData(
        val holes: List<HoleData>,
        val outPar: String,
        val inPar: String,
        val totalPar: String,
        val outScore: String,
        val inScore: String,
        val totalScore: String
    )

    data class HoleData(
        val hole: Int,
        val yards: String,
        val par: String,
        val score: String,
        val indicator: ScoreIndicator
    )

    /** A stat's text and whether it reads as good (under par), bad (over par) or neither. */
    data class StatValue(
        val text: String,
        val state: StatState
    )

    enum class StatState { POSITIVE, NEGATIVE, NEUTRAL }

    enum class ScoreIndicator { EAGLE_OR_BETTER, BIRDIE, PAR, BOGEY, DOUBLE_BOGEY_OR_WORSE, NOT_PLAYED, NONE }
}
