package com.zenvazo.grandpool.api

import com.zenvazo.grandpool.model.GPExpert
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
}
