/*
 * Adds to the team game-status contract a hockey-only check of whether a team's special state has
 * an empty net.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.nextgensports.HockeySpecialTeamState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface HockeyGameStatusUseCase : GenericTeamGameStatusUseCase {
    fun hasEmptyNet(teamSpecialState: HockeySpecialTeamState) : Boolean
}
