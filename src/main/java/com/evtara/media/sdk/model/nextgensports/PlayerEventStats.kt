package com.evtara.media.sdk.model.nextgensports

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.LocalizeText

/**
 * Fills both golf and racing stats from the same fields, so place feeds both. Score current and
 * total get identical text: scoreTotalDisplay, with scoreTotal (empty string when null) as the
 * fallback.
 */
internal fun SealedGameEventStatus.GameStatusEvent.PlayerEventStatsList.toPlayerEventStats(): PlayerEventStats {
    return PlayerEventStats(
        player = player,
        golfStats = PlayerEventStats.GolfStats(
            place = place,
            localizePlaceDisplay = localizedPlaceDisplay,
            rounds = eventPlayerSpecificData?.roundDetails.orEmpty().values.map {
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
 * Only golfStats is set here. Rounds always holds exactly one entry built from the current stats.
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
