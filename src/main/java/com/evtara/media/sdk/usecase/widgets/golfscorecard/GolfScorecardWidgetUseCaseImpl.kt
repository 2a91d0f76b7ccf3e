/*
 * Builds one player's golf scorecard view data from a leaderboard response. createViewData picks
 * the player and a leader entry, then chooses the round to show. It expands only that round into
 * per-hole rows and nine-hole totals with the private helpers, and lists every other round without
 * detail. It finishes with header stats, using French display strings when the brand locale is
 * FR_CA. The brand is used for both the locale check and hole result mapping.
 */
package com.evtara.media.sdk.usecase.widgets.golfscorecard

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.nextgensports.response.GolfScoreResult
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import org.koin.core.annotation.Factory

@Factory
class GolfScorecardWidgetUseCaseImpl(
    private val brand: Brand,
    private val dateFormatterFactory: DateFormatterFactory
) : GolfScorecardWidgetUseCase {

    companion object

    /**
     * Picks a colour state from the text's sign: "-3" gives POSITIVE, "+2" and "5" give NEGATIVE,
     * while a lone "-", "0", "E" or the dash placeholder "–" give NEUTRAL.
     */
    private fun createStatValue(value: String): GolfScorecardViewData.StatValue {
        val state = when {
            value.startsWith("-") && value.length > 1 -> GolfScorecardViewData.StatState.POSITIVE
            value.startsWith("+") && value.length > 1 -> GolfScorecardViewData.StatState.NEGATIVE
            value.toIntOrNull()?.let { it > 0 } == true -> GolfScorecardViewData.StatState.NEGATIVE
            else -> GolfScorecardViewData.StatState.NEUTRAL
        }
        return GolfScorecardViewData.StatValue(value, state)
    }

    /**
     * When the feed gives no nine-hole total, the hole scores are summed, skipping zeros (for
     * example 4, 5, 0 gives "9"). A sum of 0 or a feed total of 0 both show "–".
     */
    private fun formatTotalScore(totalScore: Int?, holes: List<LeaderboardStandingsResponse.Scorecard.GolfHole>): String {
        if (totalScore == null) {
            return holes.mapNotNull { if (it.score != 0) it.score else null }
                .sum()
                .takeIf { it > 0 }
                ?.toString() ?: "–"
        }
        return if (totalScore != 0) totalScore.toString() else "–"
    }

    /**
     * A hole with no par counts as 0, so pars 4, 3 and missing give "7"; a sum of 0 shows "–".
     */
    private fun parText(holes: List<LeaderboardStandingsResponse.Scorecard.GolfHole>): String {
        val totalPar = holes.sumOf { it.par ?: 0 }
        return if (totalPar > 0) totalPar.toString() else "–"
    }

    private fun createHoleData(hole: LeaderboardStandingsResponse.Scorecard.GolfHole): GolfScorecardViewData.HoleData {
        // A score of 0 means the hole is unplayed, so it shows "–".
        val actualScore = if (hole.score != 0) hole.score else null
        val scoreText = actualScore?.toString() ?: "–"

        // For an unplayed hole the indicator is NOT_PLAYED whatever the feed's result says.
        val scoreIndicator = if (actualScore == null) {
            GolfScorecardViewData.ScoreIndicator.NOT_PLAYED
        } else {
            // The when covers every GolfScoreResult case, so a new enum value will not compile
            // until it is mapped here.
            when (GolfScoreResult.from(brand, hole.localizeResult)) {
                GolfScoreResult.EAGLE_OR_BETTER -> GolfScorecardViewData.ScoreIndicator.EAGLE_OR_BETTER
                GolfScoreResult.BIRDIE -> GolfScorecardViewData.ScoreIndicator.BIRDIE
                GolfScoreResult.PAR -> GolfScorecardViewData.ScoreIndicator.PAR
                GolfScoreResult.BOGEY -> GolfScorecardViewData.ScoreIndicator.BOGEY
                GolfScoreResult.DOUBLE_BOGEY_OR_WORSE -> GolfScorecardViewData.ScoreIndicator.DOUBLE_BOGEY_OR_WORSE
                GolfScoreResult.NOT_PLAYED -> GolfScorecardViewData.ScoreIndicator.NOT_PLAYED
            }
        }

        val yardsText = hole.yards?.toString() ?: "–"
        val parText = hole.par?.toString() ?: "–"

        return GolfScorecardViewData.HoleData(
            hole = hole.hole,
            yards = yardsText,
            par = parText,
            score = scoreText,
            indicator = scoreIndicator
        )
    }

    override fun createViewData(
        dataState: DataState<LeaderboardStandingsResponse, Throwable>,
        playerId: Int?,
        selectedRound: String?
    ): GolfScorecardViewData? {
        // Returns null unless the state reports data via hasData(true, false), and also when the
        // value is null.
        if (!dataState.hasData(true, false)) return null

        val leaderboard = dataState.value() ?: return null

        // Find player to show (by playerId or first player)
        val playerStanding = if (playerId != null) {
            // The Int id is matched against the player's id in its string form. An unknown id
            // returns null rather than falling back to the first player.
            leaderboard.playerList.firstOrNull { it.player.playerId == playerId.toString() }
        } else {
            leaderboard.playerList.firstOrNull()
        } ?: return null

        // Get the leading score for relative score
        val leadingPlayer = leaderboard.playerList.firstOrNull { it.stats?.place == "1" } ?: leaderboard.playerList.firstOrNull()
        // This is the leader's raw scoreTotal, taken from the entry placed "1" or else the first
        // entry, and shown as is in leaderScore.
        val leadingScore = leadingPlayer?.stats?.scoreTotal

        val stats = playerStanding.stats ?: LeaderboardStandingsResponse.LeaderboardPlayerStats()
        val scorecard = playerStanding.scorecard
        val player = playerStanding.player

        // Get available rounds and sort them
        val availableRounds = scorecard.keys.sorted()

        // Determine initial selected round if not provided
        val currentRound = selectedRound ?: run {
            // Prefer the player's current round if it has a scorecard
            val roundWithActivity = stats.round?.takeIf { it in availableRounds }

            // An explicit selectedRound is used unchanged even if it is not a scorecard key, in
            // which case no Round gets scorecardData.
            if (roundWithActivity != null) {
                roundWithActivity
            } else {
                // Prefer the latest round that shows played data, fallback to last round
                val latestPlayedRound = availableRounds.asReversed().firstOrNull { roundKey ->
                    scorecard[roundKey]?.hasPlayedRound == true
                }
                // Keys sort in string order, so "last" means last in that order. With no rounds at
                // all, currentRound stays null.
                latestPlayedRound ?: availableRounds.lastOrNull()
            }
        }

        // Create rounds data for all available rounds
        val roundsData = availableRounds.mapNotNull { roundKey ->
            val roundData = scorecard[roundKey] ?: return@mapNotNull null
            // Rounds without holes are left out of the round list entirely, not just left without
            // detail.
            if (roundData.holes.isEmpty()) return@mapNotNull null

            // Only create detailed data for the current round
            val scorecardData = if (roundKey == currentRound) {
                if (roundData.holes.isNotEmpty()) {
                    // Holes numbered outside 1..18 fall in neither nine, so they are dropped from
                    // the rows and from the par and score totals.
                    val frontNine = roundData.holes.filter { it.hole in 1..9 }.sortedBy { it.hole }
                    val backNine = roundData.holes.filter { it.hole in 10..18 }.sortedBy { it.hole }

                    val holeList = buildList {
                        addAll(frontNine.map { createHoleData(it) })
                        addAll(backNine.map { createHoleData(it) })
                    }

                    val outTotal = formatTotalScore(roundData.outScorecard, frontNine)
                    val inTotal = formatTotalScore(roundData.inScorecard, backNine)
                    // The overall score comes from the round's own score field, not from the
                    // nine-hole totals; 0 shows "–".
                    val inOutTotal = roundData.score.takeIf { it != 0 }?.toString() ?: "–"

                    val outPar = parText(frontNine)
                    val inPar = parText(backNine)
                    // The total par is summed over both nines, so a hole without par adds nothing.
                    val totalPar = parText(frontNine + backNine)

                    GolfScorecardViewData.ScorecardData(
                        holes = holeList,
                        outPar = outPar,
                        inPar = inPar,
                        totalPar = totalPar,
                        outScore = outTotal,
                        inScore = inTotal,
                        totalScore = inOutTotal
                    )
                } else {
                    null
                }
            } else {
                null // No detailed data for non-selected rounds
            }

            GolfScorecardViewData.Round(
                key = roundKey,
                roundLabel = roundData.round,
                isPlayoff = roundData.isPlayoffRound,
                scorecardData = scorecardData
            )
        }

        // Check for French translation based on locale
        val isFrench = brand.locale == LocaleIdentifier.FR_CA

        // The French chain falls back to the default display text, then the raw place, then "–".
        val positionTotal = if (isFrench) {
            stats.placeDisplayFr ?: stats.placeDisplay ?: stats.place ?: "–"
        } else {
            stats.placeDisplay ?: stats.place ?: "–"
        }

        val score = if (isFrench) {
            stats.scoreTotalDisplayFr ?: stats.scoreTotalDisplay ?: "–"
        } else {
            stats.scoreTotalDisplay ?: "–"
        }

        // Present only when a tee-off time is given; it then takes the place of holes played in
        // the thru column.
        val teeOffTime = stats.teeOffTimeGMT?.let { teeOff ->
            dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm).formatDate(teeOff, true)
        }

        // A thru of null, "0" or "-" counts as not started, so no start-hole marker is shown.
        val hasStarted = stats.thru != null && stats.thru != "0" && stats.thru != "-"

        // Mark players who did not start on the first hole
        val suffix = if (teeOffTime == null && hasStarted && stats.startHole != null && stats.startHole != "1") {
            "*"
        } else {
            ""
        }

        // Example: no tee time, thru "12" and startHole "10" give "12*"; with startHole "1" it
        // shows "12".
        val pace = teeOffTime ?: stats.thru?.plus(suffix) ?: "–"

        val currentRoundScore = if (isFrench) {
            stats.scoreCurrentDisplayFr ?: stats.scoreCurrentDisplay ?: "–"
        } else {
            stats.scoreCurrentDisplay ?: "–"
        }

        val relativeToLeader = leadingScore ?: "–"

        // Rank and thru are always NEUTRAL, while total, round and leader score get their state
        // from the value's sign. The resolved round key is passed back so the caller can show it
        // as selected.
        return GolfScorecardViewData(
            header = GolfScorecardViewData.Header(
                firstName = player.firstName,
                lastName = player.lastName,
                playerSeoId = player.seoIdentifier,
                countrySeoId = player.countrySeoIdentifier,
                rank = GolfScorecardViewData.StatValue(positionTotal, GolfScorecardViewData.StatState.NEUTRAL),
                total = createStatValue(score),
                thru = GolfScorecardViewData.StatValue(pace, GolfScorecardViewData.StatState.NEUTRAL),
                round = createStatValue(currentRoundScore),
                leaderScore = createStatValue(relativeToLeader)
            ),
            rounds = roundsData,
            activeRoundKey = currentRound
        )
    }
}
