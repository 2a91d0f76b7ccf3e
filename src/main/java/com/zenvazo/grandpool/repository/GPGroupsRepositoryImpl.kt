package com.zenvazo.grandpool.repository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.zenvazo.grandpool.api.GPGrandPoolApi
import com.zenvazo.grandpool.model.GPGroupCreation
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.model.GPRequestGroupInvitation
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.model.search.GPSearchGroup
import com.zenvazo.grandpool.model.search.GPSearchResults
import kotlinx.coroutines.flow.Flow

/**
 * Groups and invitations from the API, each cached for a minute under its own key. A change made
 * through this repository drops what it makes stale (the group, its invitations).
 */
class GPGroupsRepositoryImpl(
    private val grandPoolApi: GPGrandPoolApi,
    private val searchDataSource: ExpiringExecutableFlowDataSource<GPSearchResults<GPSearchGroup>> =
        ExpiringExecutableFlowDataSource(),
    private val groupsDataSource: ExpiringExecutableFlowDataSource<List<GPGroup>> = ExpiringExecutableFlowDataSource(),
    private val groupDataSource: ExpiringExecutableFlowDataSource<GPGroup> = ExpiringExecutableFlowDataSource(),
    private val invitationsDataSource: ExpiringExecutableFlowDataSource<List<GPGroupInvitation>> =
        ExpiringExecutableFlowDataSource(),
) : GPGroupsRepository {

    override fun searchGroups(
        searchText: String,
        offset: Int,
        limit: Int
    ): Flow<DataState<GPSearchResults<GPSearchGroup>, Throwable>> =
        searchDataSource.readValue(
            request("search-$searchText-$offset-$limit", true) { grandPoolApi.searchGroups(searchText, offset, limit) }
        )

    override fun fetchPoolerGroups(poolerId: Int, refreshCache: Boolean): Flow<DataState<List<GPGroup>, Throwable>> =
        groupsDataSource.readValue(request(poolerKey(poolerId), refreshCache) { grandPoolApi.getPoolerGroups(poolerId) })

    override fun fetchGroup(groupId: Int, refreshCache: Boolean): Flow<DataState<GPGroup, Throwable>> =
        groupDataSource.readValue(request(groupKey(groupId), refreshCache) { grandPoolApi.getGroup(groupId) })

    override suspend fun createGroup(groupCreation: GPGroupCreation): DataState<GPGroup, Throwable> =
        result { grandPoolApi.createGroup(groupCreation) }.also {
            if (it is DataState.Data) groupsDataSource.delete(poolerKey(groupCreation.adminId))
        }

    override suspend fun deleteGroup(groupId: Int, poolerId: Int): DataState<Unit, Throwable> =
        result { grandPoolApi.deleteGroup(groupId, poolerId) }.also {
            if (it is DataState.Data) {
                groupDataSource.delete(groupKey(groupId))
                groupsDataSource.delete(poolerKey(poolerId))
            }
        }

    override fun fetchGroupInvitations(
        groupId: Int,
        refreshCache: Boolean
    ): Flow<DataState<List<GPGroupInvitation>, Throwable>> =
        invitationsDataSource.readValue(
            request(groupKey(groupId), refreshCache) { grandPoolApi.getGroupInvitations(groupId) }
        )

    override fun fetchPoolerGroupInvitations(
        poolerId: Int,
        refreshCache: Boolean
    ): Flow<DataState<List<GPGroupInvitation>, Throwable>> =
        invitationsDataSource.readValue(
            request(poolerKey(poolerId), refreshCache) { grandPoolApi.getPoolerGroupInvitations(poolerId) }
        )

    override suspend fun respondToGroupInvitation(
        isAdmin: Boolean,
        poolerId: Int,
        groupId: Int,
        invitationId: Int,
        status: GPGroupInvitationStatus,
    ): DataState<GPGroupInvitation, Throwable> =
        result { grandPoolApi.respondToGroupInvitation(isAdmin, poolerId, groupId, invitationId, status) }.also {
            if (it is DataState.Data) {
                invitationsDataSource.delete(groupKey(groupId))
                invitationsDataSource.delete(poolerKey(poolerId))
                groupDataSource.delete(groupKey(groupId))
                groupsDataSource.delete(poolerKey(poolerId))
            }
        }

    override suspend fun requestToJoinGroup(request: GPRequestGroupInvitation): DataState<Unit, Throwable> =
        result { grandPoolApi.requestToJoinGroup(request) }.also {
            if (it is DataState.Data) invitationsDataSource.delete(poolerKey(request.poolerId))
        }

    override suspend fun removePoolerFromGroup(groupId: Int, poolerId: Int): DataState<Unit, Throwable> =
        result { grandPoolApi.removePoolerFromGroup(groupId, poolerId) }.also {
            if (it is DataState.Data) {
                groupDataSource.delete(groupKey(groupId))
                groupsDataSource.delete(poolerKey(poolerId))
            }
        }

    private suspend fun <T> result(call: suspend () -> T): DataState<T, Throwable> =
        try {
            DataState.data(call())
        } catch (e: Exception) {
            DataState.error(e)
        }

    private fun poolerKey(poolerId: Int) = "pooler-$poolerId"

    private fun groupKey(groupId: Int) = "group-$groupId"

    private fun <T> request(key: String, refreshCache: Boolean, fetch: suspend () -> T) =
        ExpiringExecutableFlowDataSourceRequest(
            key,
            CACHE_DURATION,
            if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE,
            fetch
        )

    companion object {
        private const val CACHE_DURATION = 60000L
    }
}
