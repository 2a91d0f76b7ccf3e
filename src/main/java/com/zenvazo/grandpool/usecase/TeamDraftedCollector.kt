/*
 * Maps each draft to whether its entry at the given position matches the team performer's id.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.model.performer.TeamPerformer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
internal class TeamDraftedCollector(
    private val collector: FlowCollector<Boolean>,
    private val position: Int,
    private val performer: TeamPerformer
) : FlowCollector<GPPoolerDraft?> {
    override suspend fun emit(value: GPPoolerDraft?) {
        // A null draft or draft list puts null on the left of the comparison, so false is emitted
        // unless the id is also null.
        collector.emit(value?.draft?.get(position) == performer.id)
    }
}
