/*
 * Wraps each emitted string in a PilotRemoteImage with the team placeholder resource and forwards
 * it downstream, one image per string, in order.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.pilot.components.PilotRemoteImage
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class TeamPlaceholderImageCollector<T>(private val collector: FlowCollector<PilotRemoteImage>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(PilotRemoteImage(value, ZenvaZoImageResources.TEAM_PLACEHOLDER))
    }
}
