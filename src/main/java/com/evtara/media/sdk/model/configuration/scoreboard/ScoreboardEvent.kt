/*
 * Pairs one game status value with the league it belongs to, forming a single scoreboard item that
 * either kotlinx or Java serialization can carry.
 */
package com.evtara.media.sdk.model.configuration.scoreboard

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ScoreboardEvent(
    val league: TeamEntity.League,
    val event: SealedGameEventStatus
) : java.io.Serializable
