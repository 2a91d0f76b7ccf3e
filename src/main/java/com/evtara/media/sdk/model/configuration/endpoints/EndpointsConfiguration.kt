/*
 * Serializable grouping of schedule, image template and stats endpoint settings.
 */
package com.evtara.media.sdk.model.configuration.endpoints

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class EndpointsConfiguration(
    val schedule: ScheduleEndpointConfiguration = ScheduleEndpointConfiguration(),
    val imageTemplate: ImageTemplateEndpointConfiguration = ImageTemplateEndpointConfiguration(),
    val stats: StatsConfiguration = StatsConfiguration(),
)
