package com.evtara.media.sdk.model.configuration.scoreboard

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Collapsed state of each league on the scoreboard.
 **/
@Serializable
@Instrumented
data class ScoreboardLeagueCollapsedState(
    val leaguesState: Map<String, Boolean>
) : java.io.Serializable
