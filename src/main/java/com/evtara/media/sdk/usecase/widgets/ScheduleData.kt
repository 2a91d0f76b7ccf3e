/*
 * Holds a schedule widget's games in order, each tagged either as the main game or as another game
 * that also carries the competitor id the schedule was requested for.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ScheduleData(
    val games: List<Game>
) {
    @Instrumented
    sealed interface Game {
        @Instrumented
        data class Main(
            val gameStatusEvent: SealedGameEventStatus.NextGenGameStatus
        ) : Game

        @Instrumented
        data class Other(
            val gameStatusEvent: SealedGameEventStatus.NextGenGameStatus,
            val competitorId: Int?
        ) : Game
    }
}
