/*
 * Turns two feed-specific player records into one PlayerEventStats model, which is Serializable
 * down to its nested classes. The GameStatusEvent mapper fills both golf and racing stats from the
 * same fields. The NextGenTournament mapper fills only golf stats and leaves racingStats null.
 * Callers pick whichever part fits the sport.
 */
package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.datacrunch.Player
import korlibs.time.DateTimeTz

/**
 * Shares place and localizedPlaceDisplay between both stats parts, so racing's
 * localizePointsDisplay receives the place display. Both score displays are identical LocalizeText
 * values built from scoreTotalDisplay, with scoreTotal passed to orDefault and a missing
 * scoreTotal turned into an empty string first.
 */
internal fun SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList.toPlayerEventStats(): PlayerEventStats {
    return PlayerEventStats(
        player = player,
        golfStats = PlayerEventStats.GolfStats(
            place = place,
            localizePlaceDisplay = localizedPlaceDisplay,
            rounds = eventPlayerSpecificData?.roundDetails.orEmpty().values.map {
                // Rounds follow the iteration order of the roundDetails values, and a null
                // eventPlayerSpecificData or roundDetails gives an empty list. A null round number
                // stays null rather than becoming text.
                PlayerEventStats.GolfStats.Round(
                    round = it.round?.toString(),
                    teeOffTimeGMT = it.teeTimeGMT
                )
            },
            thru = roundHole,
            localizeScoreCurrentDisplay = LocalizeText(
                scoreTotalDisplay.orDefault(scoreTotal.orEmpty()),
                scoreTotalDisplay.orDefault(scoreTotal.orEmpty())
            ),
            localizeScoreTotalDisplay = LocalizeText(
                scoreTotalDisplay.orDefault(scoreTotal.orEmpty()),
                scoreTotalDisplay.orDefault(scoreTotal.orEmpty())
            )
        ),
        racingStats = PlayerEventStats.RacingStats(
            place = place,
            points = points,
            grandPrixPoints = grandPrixPoints,
            finalTime = finalTime,
            timeDifference = timeDifference,
            make = make,
            number = number,
            qualifyingTimeOne = qualifyingTimeOne,
            qualifyingTimeTwo = qualifyingTimeTwo,
            qualifyingTimeThree = qualifyingTimeThree,
            startPosition = startPosition,
            localizePointsDisplay = localizedPlaceDisplay
        )
    )
}

/**
 * Copies the nested stats one to one, so rounds is always a one-element list, even when its round
 * and tee-off time are both null. The player is converted with toPlayer.
 */
internal fun SealedGameEventStatus.NextGenTournament.NexGenPlayerEventExtraStats.toPlayerEventStats(): PlayerEventStats {
    return PlayerEventStats(
        player = this.player.toPlayer(),
        golfStats = PlayerEventStats.GolfStats(
            place = this.stats.place,
            localizePlaceDisplay = this.stats.localizePlaceDisplay,
            rounds = listOf(
                PlayerEventStats.GolfStats.Round(
                    round = this.stats.round,
                    teeOffTimeGMT = this.stats.teeOffTimeGMT
                )
            ),
            thru = this.stats.thru,
            localizeScoreCurrentDisplay = this.stats.localizeScoreCurrentDisplay,
            localizeScoreTotalDisplay = this.stats.localizeScoreTotalDisplay
        )
    )
}

/**
 * One player's standing in a golf tournament or a race, whichever feed it came from; the stats
 * of the other kind of event are absent.
 */
data class PlayerEventStats(
    val player: Player,
    val golfStats: GolfStats? = null,
    val racingStats: RacingStats? = null,
) : java.io.Serializable {

    /**
     * Every field is optional, so a model built from partial data keeps its nulls and an empty
     * rounds list.
     */
    data class GolfStats(
        val place: String? = null,
        val localizePlaceDisplay: LocalizeText? = null,
        val rounds: List<Round> = emptyList(),
        val thru: String? = null,
        val localizeScoreCurrentDisplay: LocalizeText? = null,
        val localizeScoreTotalDisplay: LocalizeText? = null,
    ) : java.io.Serializable {
        data class Round(
            val round: String? = null,
            val teeOffTimeGMT: DateTimeTz? = null,
        ) : java.io.Serializable
    }

    /** The place display is handed in as localizePointsDisplay and read as localizedPlaceDisplay. */
    data class RacingStats(
        val place: String? = null,
        val points: String? = null,
        val grandPrixPoints: String? = null,
        val finalTime: String? = null,
        val timeDifference: String? = null,
        val make: String? = null,
        val number: String? = null,
        val qualifyingTimeOne: String? = null,
        val qualifyingTimeTwo: String? = null,
        val qualifyingTimeThree: String? = null,
        val startPosition: String? = null,
        val localizePointsDisplay: LocalizeText? = null,
    ) : java.io.Serializable {
        val localizedPlaceDisplay: LocalizeText?
            get() = localizePointsDisplay
    }
}
