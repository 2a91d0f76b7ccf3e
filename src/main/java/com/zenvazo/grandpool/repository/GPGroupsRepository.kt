/*
 * Contract for group operations: searching, loading a pooler's groups or one group, creating and
 * deleting groups, listing invitations per group or per pooler, answering an invitation, asking to
 * join, and removing a pooler. Reads return flows of data states and take a refreshCache flag that
 * defaults to false; writes are suspend calls returning one data or error state.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPGroupCreation
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.model.GPRequestGroupInvitation
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.model.search.GPSearchGroup
import com.zenvazo.grandpool.model.search.GPSearchResults
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface GPGroupsRepository {
    /**
     * Paged by offset and limit, and has no refreshCache flag, unlike the other reads.
     */
    fun searchGroups(searchText: String, offset: Int, limit: Int): Flow<DataState<GPSearchResults<GPSearchGroup>, Throwable>>
    fun fetchPoolerGroups(poolerId: Int, refreshCache: Boolean = false): Flow<DataState<List<GPGroup>, Throwable>>
    fun fetchGroup(groupId: Int, refreshCache: Boolean = false): Flow<DataState<GPGroup, Throwable>>
    suspend fun createGroup(groupCreation: GPGroupCreation): DataState<GPGroup, Throwable>
    suspend fun deleteGroup(groupId: Int, poolerId: Int): DataState<Unit, Throwable>
    fun fetchGroupInvitations(groupId: Int, refreshCache: Boolean = false): Flow<DataState<List<GPGroupInvitation>, Throwable>>
    fun fetchPoolerGroupInvitations(poolerId: Int, refreshCache: Boolean = false): Flow<DataState<List<GPGroupInvitation>, Throwable>>
    /**
     * Takes the pooler, group and invitation ids plus the new status and an isAdmin flag, and
     * returns the resulting invitation.
     */
    suspend fun respondToGroupInvitation(
        isAdmin: Boolean,
        poolerId: Int,
        groupId: Int,
        invitationId: Int,
        status: GPGroupInvitationStatus,
    ): DataState<GPGroupInvitation, Throwable>

    suspend fun requestToJoinGroup(request: GPRequestGroupInvitation): DataState<Unit, Throwable>
    /**
     * Needs both ids and returns Unit on success, so the caller gets no updated group back.
     */
    suspend fun removePoolerFromGroup(groupId: Int, poolerId: Int): DataState<Unit, Throwable>
}
