package com.zenvazo.grandpool.repository

import com.dralanor.trikot.datasources.DataState
import com.russhwolf.settings.coroutines.FlowSettings
import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.model.GPPoolerDraft
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.json.Json

/**
 * The draft being made, kept in settings per account so that it outlives the screen; the roster
 * goes to the API only when it is submitted.
 */
class GPDraftRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val settings: FlowSettings,
    private val json: Json,
) : GPDraftRepository {
    private val poolerDraft = MutableStateFlow<GPPoolerDraft?>(null)

    override fun getPoolerDraft(): Flow<GPPoolerDraft> = poolerDraft.filterNotNull()

    /**
     * The stored draft of the account; a blank one, not picked by the user, when there is none.
     */
    override suspend fun poolerDraftValue(accountId: String): GPPoolerDraft =
        settings.getStringOrNull(key(accountId))
            ?.let { runCatching { json.decodeFromString(GPPoolerDraft.serializer(), it) }.getOrNull() }
            ?: GPPoolerDraft(accountId, false, emptyMap())

    override suspend fun setNewPoolerDraft(poolerDraft: GPPoolerDraft) {
        this.poolerDraft.value = poolerDraft
        settings.putString(key(poolerDraft.accountId), json.encodeToString(GPPoolerDraft.serializer(), poolerDraft))
    }

    /**
     * Picks the performer (or none, with a null id) for the category of the current draft.
     */
    override suspend fun setPerformer(categoryId: Int, id: Int?) {
        poolerDraft.value?.let { setNewPoolerDraft(it.copy(draft = it.draft + (categoryId to id))) }
    }

    override suspend fun setRoster(poolerDraft: GPPoolerRosterUpdate): DataState<GPPoolerRosterUpdate, Throwable> =
        try {
            grandPoolApi.setRoster(poolerDraft)
            DataState.data(poolerDraft)
        } catch (e: Exception) {
            DataState.error(e)
        }

    private fun key(accountId: String) = "GPPoolerDraft-$accountId"
}
