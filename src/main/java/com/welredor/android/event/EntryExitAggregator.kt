/*
 * Declares one contract: given an EventAggregator, produce a Flow of EventProperties for
 * collectors to observe.
 */
package com.welredor.android.event

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.EventProperties
import kotlinx.coroutines.flow.Flow

@Instrumented
internal interface EntryExitAggregator {
    fun entryExitAggregationsPropertyFlow(
        eventAggregator: EventAggregator
    ): Flow<EventProperties>
}
