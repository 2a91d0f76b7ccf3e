/*
 * Decodes non-empty Strings into NWConfiguration objects with the repository's json instance and
 * forwards them downstream, so a downstream collector receives fewer values than the source emits.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.model.NWConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class WidgetConfigurationCollector(
    private val downstream: FlowCollector<NWConfiguration>,
    private val repository: UserPreferencesRepositoryImpl,
) : FlowCollector<String>
{
    override suspend fun emit(value: String) {
        // Empty strings are skipped instead of being decoded
        val decoded = value.takeIf { it.isNotEmpty() }?.let{ repository.json.decodeFromString<NWConfiguration>(it) }
        // The reified decodeFromString returns a non-null NWConfiguration or throws, so decoded is
        // null only for an empty value; for example an input of "" emits nothing.
        if (decoded != null) {
            downstream.emit(decoded)
        }
    }
}
