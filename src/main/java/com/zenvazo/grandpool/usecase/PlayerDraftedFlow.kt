/*
 * Turns a flow of optional drafts into a Boolean flow that shows whether the given player holds
 * the given draft position, recomputed for every draft. Each collect subscribes to the source
 * again.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class PlayerDraftedFlow(
    private val source: Flow<GPPoolerDraft?>,
    private val position: Int,
    private val performer: PlayerPerformer
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PlayerDraftedCollector(collector, position, performer))
    }
}
