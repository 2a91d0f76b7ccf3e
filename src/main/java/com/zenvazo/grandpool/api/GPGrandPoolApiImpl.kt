package com.zenvazo.grandpool.api

import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.configuration.GPConfiguration
import com.zenvazo.grandpool.model.GPExpert
import com.zenvazo.grandpool.model.GPGroupCreation
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.model.GPPoolerRosterUpdate
import com.zenvazo.grandpool.model.GPRequestGroupInvitation
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.model.search.GPSearchGroup
import com.zenvazo.grandpool.utils.GPJsonParserFactory
import com.zenvazo.grandpool.model.GPInjuredPlayer
import com.zenvazo.grandpool.model.GPPoolerRegistration
import com.zenvazo.grandpool.model.GPUpdatePoolerPreferencesRequest
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.zenvazo.grandpool.model.search.GPSearchPooler
import com.zenvazo.grandpool.model.search.GPSearchResults
import com.zenvazo.grandpool.repository.GPTokenRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.first
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.modules.plus
import org.koin.core.annotation.Single

/**
 * Reads the GrandPool API under the environment's apiBaseUrl, signed with the user's access token
 * when there is one.
 */
@OptIn(ExperimentalSerializationApi::class)
@Single
class GPGrandPoolApiImpl(
    private val httpClient: HttpClient,
    private val environment: GPEnvironment,
    private val gpTokenRepository: GPTokenRepository,
) : GPGrandPoolApi {

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        // The server names its fields in snake_case.
        namingStrategy = JsonNamingStrategy.SnakeCase
        serializersModule = PoolCategory.serializerModule + GPPerformer.serializerModule
    }

    override suspend fun getPool(expertId: Int?): Pool =
        get("pool", Pool.serializer(), "expertId" to expertId)

    override suspend fun getPoolerById(poolerId: Int): Pooler =
        get("poolers/$poolerId", Pooler.serializer())

    override suspend fun getPoolerByUserId(userId: String): Pooler =
        get("users/$userId/pooler", Pooler.serializer())

    override suspend fun createPooler(poolerRegistration: GPPoolerRegistration): Pooler =
        send(HttpMethod.Post, "poolers", json.encodeToString(GPPoolerRegistration.serializer(), poolerRegistration), Pooler.serializer())!!

    override suspend fun updatePoolerPreferences(poolerId: Int, request: GPUpdatePoolerPreferencesRequest) {
        send<Unit>(
            HttpMethod.Put, "poolers/$poolerId/preferences",
            json.encodeToString(GPUpdatePoolerPreferencesRequest.serializer(), request), null
        )
    }

    override suspend fun searchPoolers(searchText: String, offset: Int, limit: Int): GPSearchResults<GPSearchPooler> =
        get(
            "poolers/search",
            GPSearchResults.serializer(GPSearchPooler.serializer()),
            "q" to searchText, "offset" to offset, "limit" to limit
        )

    override suspend fun getExperts(): List<GPExpert> =
        get("experts", ListSerializer(GPExpert.serializer()))

    override suspend fun getExpertsStandings(): GPSearchResults<Pooler> =
        get("standings/experts", GPSearchResults.serializer(Pooler.serializer()))

    override fun getExpertsStandingsCacheableId(): String = "standings-experts"

    override suspend fun getGlobalStandings(offset: Int, limit: Int): GPSearchResults<Pooler> =
        get("standings", GPSearchResults.serializer(Pooler.serializer()), "offset" to offset, "limit" to limit)

    override fun getGlobalStandingsCacheableId(offset: Int, limit: Int): String = "standings-$offset-$limit"

    override suspend fun getInjuries(): List<GPInjuredPlayer> =
        get("injuries", ListSerializer(GPInjuredPlayer.serializer()))

    override fun getInjuriesCacheableId(): String = "injuries"

    // The configuration is a file of its own (camelCase), not an API answer.
    override suspend fun getConfiguration(): GPConfiguration =
        GPJsonParserFactory.configuration.decodeFromString(
            GPConfiguration.serializer(),
            httpClient.request(environment.configurationUrl).bodyAsText()
        )

    override suspend fun setRoster(poolerRosterUpdate: GPPoolerRosterUpdate) {
        send<Unit>(
            HttpMethod.Put, "poolers/${poolerRosterUpdate.poolerId}/roster",
            json.encodeToString(GPPoolerRosterUpdate.serializer(), poolerRosterUpdate), null
        )
    }

    override suspend fun searchGroups(searchText: String, offset: Int, limit: Int): GPSearchResults<GPSearchGroup> =
        get(
            "groups/search",
            GPSearchResults.serializer(GPSearchGroup.serializer()),
            "q" to searchText, "offset" to offset, "limit" to limit
        )

    override suspend fun getPoolerGroups(poolerId: Int): List<GPGroup> =
        get("poolers/$poolerId/groups", ListSerializer(GPGroup.serializer()))

    override suspend fun getGroup(groupId: Int): GPGroup = get("groups/$groupId", GPGroup.serializer())

    override suspend fun createGroup(groupCreation: GPGroupCreation): GPGroup =
        send(HttpMethod.Post, "groups", json.encodeToString(GPGroupCreation.serializer(), groupCreation), GPGroup.serializer())!!

    override suspend fun deleteGroup(groupId: Int, poolerId: Int) {
        send<Unit>(HttpMethod.Delete, "groups/$groupId", null, null, "poolerId" to poolerId)
    }

    override suspend fun getGroupInvitations(groupId: Int): List<GPGroupInvitation> =
        get("groups/$groupId/invitations", ListSerializer(GPGroupInvitation.serializer()))

    override suspend fun getPoolerGroupInvitations(poolerId: Int): List<GPGroupInvitation> =
        get("poolers/$poolerId/invitations", ListSerializer(GPGroupInvitation.serializer()))

    override suspend fun respondToGroupInvitation(
        isAdmin: Boolean,
        poolerId: Int,
        groupId: Int,
        invitationId: Int,
        status: GPGroupInvitationStatus,
    ): GPGroupInvitation = send(
        HttpMethod.Put, "groups/$groupId/invitations/$invitationId",
        json.encodeToString(GPGroupInvitationStatus.serializer(), status), GPGroupInvitation.serializer(),
        "poolerId" to poolerId, "isAdmin" to isAdmin
    )!!

    override suspend fun requestToJoinGroup(request: GPRequestGroupInvitation) {
        send<Unit>(
            HttpMethod.Post, "groups/${request.groupId}/invitations",
            json.encodeToString(GPRequestGroupInvitation.serializer(), request), null
        )
    }

    override suspend fun removePoolerFromGroup(groupId: Int, poolerId: Int) {
        send<Unit>(HttpMethod.Delete, "groups/$groupId/poolers/$poolerId", null, null)
    }

    private suspend fun <T> get(
        path: String,
        deserializer: DeserializationStrategy<T>,
        vararg parameters: Pair<String, Any?>,
    ): T = send(HttpMethod.Get, path, null, deserializer, *parameters)!!

    // Sends the request and reads the answer with deserializer, or reads none when it is null.
    private suspend fun <T> send(
        method: HttpMethod,
        path: String,
        jsonBody: String?,
        deserializer: DeserializationStrategy<T>?,
        vararg parameters: Pair<String, Any?>,
    ): T? {
        val token = gpTokenRepository.token.first() as? GPToken.Value
        val response = httpClient.request("${environment.apiBaseUrl.trimEnd('/')}/$path") {
            this.method = method
            parameters.forEach { (name, value) -> value?.let { parameter(name, it) } }
            token?.let { header(HttpHeaders.Authorization, "Bearer ${it.accessToken}") }
            jsonBody?.let {
                contentType(ContentType.Application.Json)
                setBody(it)
            }
        }
        val body = response.bodyAsText()
        if (!response.status.isSuccess()) {
            val error = runCatching { json.decodeFromString(GPApiException.Error.serializer(), body) }.getOrNull()
            throw GPApiException(error ?: GPApiException.Error(response.status.value, body))
        }
        return deserializer?.let { json.decodeFromString(it, body) }
    }
}
