/*
 * Football contract on top of the generic team one, asking per team, for a league id and event
 * status, for timeouts as an integer pair, possession and red zone presence.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FootballGameStatusUseCase : GenericTeamGameStatusUseCase {
    /**
     * Each first/second pair asks the same question for one side, so callers query both sides
     * separately with the same league id and event status.
     */
    fun getFirstTeamTimeouts(leagueDatacrunchId: String, gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Pair<Int, Int>
    fun getSecondTeamTimeouts(leagueDatacrunchId: String, gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Pair<Int, Int>

    fun firstTeamHasPossession(leagueDatacrunchId: String, gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean
    fun secondTeamHasPossession(leagueDatacrunchId: String, gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean
    fun firstTeamIsInRedZone(leagueDatacrunchId: String, gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean
    fun secondTeamIsInRedZone(leagueDatacrunchId: String, gameStatusEvent: SealedGameEventStatus.SealedTeamEventStatus): Boolean
}
