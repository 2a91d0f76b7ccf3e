/*
 * Holds a schedule response whose events group game statuses under two nested string keys.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * A missing events field decodes to an empty map rather than failing.
 */
@Serializable
@Instrumented
data class NextGenScheduleResponse(
    val events: Map<String, Map<String, List<SealedGameEventStatus.NextGenGameStatus>>> = emptyMap()
)
