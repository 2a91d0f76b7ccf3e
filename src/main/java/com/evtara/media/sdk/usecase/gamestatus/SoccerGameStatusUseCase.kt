/*
 * Extends the team game-status contract with soccer-only values: a shootout score built from a
 * TeamResult, and the red-card count and visibility for one side of an event.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SoccerGameStatusUseCase : GenericTeamGameStatusUseCase {

    /*
     * Soccer specific methods
     */
    fun shootoutScore(result: TeamResult): String

    /**
     * isSecondTeam selects the side, and the count comes back as display text rather than a
     * number.
     */
    fun teamNbRedCard(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        isSecondTeam: Boolean
    ): String

    fun shouldDisplayTeamRedCard(
        gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus,
        isSecondTeam: Boolean
    ): Boolean
}
