/*
 * Contract for the pooler draft: observing it, reading it for an account, replacing it, setting a
 * performer id (possibly null) per category, and submitting a roster update that returns a data or
 * error state.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPDraftRepository {
    fun getPoolerDraft(): Flow<GPPoolerDraft>
    suspend fun poolerDraftValue(accountId: String): GPPoolerDraft
    suspend fun setNewPoolerDraft(poolerDraft: GPPoolerDraft)
    suspend fun setPerformer(categoryId: Int, id: Int?)
    suspend fun setRoster(poolerDraft: GPPoolerRosterUpdate): DataState<GPPoolerRosterUpdate, Throwable>
}
