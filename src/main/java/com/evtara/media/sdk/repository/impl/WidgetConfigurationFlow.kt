/*
 * Turns a String flow into an NWConfiguration flow by collecting the source through a new
 * WidgetConfigurationCollector each time collect is called, so empty source values never reach the
 * caller.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.model.NWConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class WidgetConfigurationFlow(
    private val source: Flow<String>,
    private val repository: UserPreferencesRepositoryImpl,
) : Flow<NWConfiguration>
{
    override suspend fun collect(collector: FlowCollector<NWConfiguration>) {
        source.collect(WidgetConfigurationCollector(collector, repository))
    }
}
