/*
 * Wraps each incoming string in a PilotRemoteImage paired with the team placeholder resource,
 * emitting one image per value.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.pilot.components.PilotRemoteImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class PlayerImageFlowCollector<T>(private val collector: FlowCollector<PilotRemoteImage>)
    : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Non-string values throw ClassCastException here.
        value as String

        collector.emit(
            PilotRemoteImage(
                value,
                ZenvaZoImageResources.TEAM_PLACEHOLDER,
            )
        )
    }
}
