/*
 * Groups scoreboard game status events into lists keyed by a league string, one list per key.
 */
package com.evtara.media.sdk.model.configuration.scoreboard

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Both kotlinx and Java serialization apply, so the listed events must support each.
 */
@Serializable
@Instrumented
data class ScoreboardEntity(
    val leagues: Map<String, List<SealedGameEventStatus.GameStatusEvent>>
) : java.io.Serializable
