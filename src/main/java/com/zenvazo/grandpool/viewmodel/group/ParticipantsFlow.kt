/*
 * Wraps a group view data flow as a Boolean flow by passing its values through
 * ParticipantsCollector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ParticipantsFlow(private val source: Flow<GPGroupViewData>) : Flow<Boolean> {
    /**
     * A new ParticipantsCollector wraps the downstream collector on every collect, so separate
     * collections share no collector instance.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(ParticipantsCollector(collector))
}
