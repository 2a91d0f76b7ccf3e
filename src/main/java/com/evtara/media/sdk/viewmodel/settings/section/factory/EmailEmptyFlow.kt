/*
 * Maps each nullable email from upstream to true when it is null or zero-length and to false
 * otherwise, so a string of spaces counts as not empty.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class EmailEmptyFlow(
    private val upstream: Flow<String?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect {
        collector.emit(
            it == null || it.isEmpty()
        )
    }
}
