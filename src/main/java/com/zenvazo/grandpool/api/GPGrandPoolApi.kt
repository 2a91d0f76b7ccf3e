package com.zenvazo.grandpool.api

import com.zenvazo.grandpool.configuration.GPConfiguration
import com.zenvazo.grandpool.model.GPExpert
import com.zenvazo.grandpool.model.GPGroupCreation
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.zenvazo.grandpool.model.GPRequestGroupInvitation
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.model.search.GPSearchGroup
import com.zenvazo.grandpool.model.GPInjuredPlayer
import com.zenvazo.grandpool.model.GPPoolerRegistration
import com.zenvazo.grandpool.model.GPUpdatePoolerPreferencesRequest
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.search.GPSearchPooler
import com.zenvazo.grandpool.model.search.GPSearchResults

/**
 * The GrandPool server's calls. Each fails with a [GPApiException] when the server answers with
 * an error.
 */
interface GPGrandPoolApi {
    suspend fun getPool(expertId: Int? = null): Pool

    suspend fun getPoolerById(poolerId: Int): Pooler

    suspend fun getPoolerByUserId(userId: String): Pooler

    suspend fun createPooler(poolerRegistration: GPPoolerRegistration): Pooler

    suspend fun updatePoolerPreferences(poolerId: Int, request: GPUpdatePoolerPreferencesRequest)

    suspend fun searchPoolers(searchText: String, offset: Int, limit: Int): GPSearchResults<GPSearchPooler>

    suspend fun getExperts(): List<GPExpert>

    suspend fun getExpertsStandings(): GPSearchResults<Pooler>

    fun getExpertsStandingsCacheableId(): String

    suspend fun getGlobalStandings(offset: Int, limit: Int): GPSearchResults<Pooler>

    fun getGlobalStandingsCacheableId(offset: Int, limit: Int): String

    suspend fun getInjuries(): List<GPInjuredPlayer>

    fun getInjuriesCacheableId(): String

    /**
     * The remote configuration, read from the environment's configurationUrl.
     */
    suspend fun getConfiguration(): GPConfiguration

    suspend fun setRoster(poolerRosterUpdate: GPPoolerRosterUpdate)

    suspend fun searchGroups(searchText: String, offset: Int, limit: Int): GPSearchResults<GPSearchGroup>

    suspend fun getPoolerGroups(poolerId: Int): List<GPGroup>

    suspend fun getGroup(groupId: Int): GPGroup

    suspend fun createGroup(groupCreation: GPGroupCreation): GPGroup

    suspend fun deleteGroup(groupId: Int, poolerId: Int)

    suspend fun getGroupInvitations(groupId: Int): List<GPGroupInvitation>

    suspend fun getPoolerGroupInvitations(poolerId: Int): List<GPGroupInvitation>

    suspend fun respondToGroupInvitation(
        isAdmin: Boolean,
        poolerId: Int,
        groupId: Int,
        invitationId: Int,
        status: GPGroupInvitationStatus,
    ): GPGroupInvitation

    suspend fun requestToJoinGroup(request: GPRequestGroupInvitation)

    suspend fun removePoolerFromGroup(groupId: Int, poolerId: Int)
}
