/*
 * Maps a flow of image strings to remote images. Collecting it collects the source through
 * PlayerImageFlowCollector, which emits one image per string.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.dralanor.pilot.components.PilotRemoteImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class PlayerImageFlow(private val source: Flow<String>) : Flow<PilotRemoteImage> {
    override suspend fun collect(collector: FlowCollector<PilotRemoteImage>) = source.collect(PlayerImageFlowCollector(collector))
}
