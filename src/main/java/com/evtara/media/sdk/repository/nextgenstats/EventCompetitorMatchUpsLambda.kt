package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus

/**
 * The season's meetings of an event's two competitors: the games of the league's schedule (by day, in its order) whose
 * competitors are the event's two, whichever side each plays. An event missing a competitor has none.
 */
internal class EventCompetitorMatchUpsLambda :
        (SealedGameEventStatus.NextGenGameStatus, Map<String, List<SealedGameEventStatus.NextGenGameStatus>>) -> List<SealedGameEventStatus.NextGenGameStatus> {

    override fun invoke(
        event: SealedGameEventStatus.NextGenGameStatus,
        schedule: Map<String, List<SealedGameEventStatus.NextGenGameStatus>>,
    ): List<SealedGameEventStatus.NextGenGameStatus> {
        val competitors = setOf(event.event.firstResult?.competitorId ?: return emptyList(), event.event.secondResult?.competitorId ?: return emptyList())
        return schedule.values.flatten().filter { game ->
            setOf(game.event.firstResult?.competitorId, game.event.secondResult?.competitorId) == competitors
        }
    }
}
