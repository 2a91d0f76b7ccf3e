package com.evtara.media.sdk.http

import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.MagicLink
import com.evtara.media.sdk.model.usermanagement.MigrationCode
import com.evtara.media.um.http.AnonymousAuthHttpHeaderProvider
import com.evtara.media.um.model.response.LoginResponse
import com.evtara.media.um.repository.ConfigurationRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The account linking calls of user management (links between the user's site account and TV
 * provider accounts, and the migration of a provider account): each call is made when awaited, on
 * the API of user management's current configuration, signed with the user's access token.
 */
@Instrumented
class UserManagementApi(
    private val httpRequestFactory: SportsHttpRequestFactory,
    private val json: Json,
    private val configurationRepository: ConfigurationRepository,
) {
    /** Signs in with a magic link token, as the login of user management does. */
    suspend fun getToken(magicLinkToken: String): LoginResponse {
        val parameters = Parameters.build {
            append("grant_type", "magic_link_token")
            append("magic_link_token", magicLinkToken)
        }
        val request = request(HttpMethod.POST, LOGIN_PATH).also {
            it.body = parameters.formUrlEncode()
            it.headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
        }
        return await(LoginResponse.serializer(), request, AnonymousAuthHttpHeaderProvider(configurationRepository))
    }

    suspend fun getLinkedBdus(accessToken: String): List<LinkedBDU> =
        await(ListSerializer(LinkedBDU.serializer()), request(HttpMethod.GET, LINKED_BDUS_PATH), BearerAuthHttpHeaderProvider(accessToken))

    suspend fun expireBdu(accessToken: String, providerId: String) {
        await(request(HttpMethod.POST, "$LINKED_BDUS_PATH/$providerId/expire"), BearerAuthHttpHeaderProvider(accessToken))
    }

    suspend fun unlinkBdu(accessToken: String) {
        await(request(HttpMethod.DELETE, LINKED_BDUS_PATH), BearerAuthHttpHeaderProvider(accessToken))
    }

    suspend fun getMigrationCode(accessToken: String): MigrationCode =
        await(MigrationCode.serializer(), request(HttpMethod.POST, MIGRATION_CODE_PATH), BearerAuthHttpHeaderProvider(accessToken))

    suspend fun migrate(accessToken: String, migrationCode: MigrationCode): MagicLink {
        val request = request(HttpMethod.POST, MIGRATION_PATH).also {
            it.body = json.encodeToString(MigrationCode.serializer(), migrationCode)
            it.headers = mapOf("Content-Type" to "application/json")
        }
        return await(MagicLink.serializer(), request, BearerAuthHttpHeaderProvider(accessToken))
    }

    private fun request(method: HttpMethod, path: String) = RequestBuilder().also {
        it.method = method
        it.baseUrl = configurationRepository.configuration.apiUrl
        it.path = path
    }

    private suspend fun <T> await(deserializer: DeserializationStrategy<T>, request: RequestBuilder, headerProvider: HttpHeaderProvider): T =
        httpRequestFactory.createHttpRequestPublisher(deserializer, request, headerProvider, json).executeAndAwait()

    private suspend fun await(request: RequestBuilder, headerProvider: HttpHeaderProvider) {
        httpRequestFactory.createHttpRequestPublisher(request, headerProvider).executeAndAwait()
    }

    private suspend fun <T> ExecutablePublisher<T>.executeAndAwait(): T = also { it.execute() }.awaitFirst()

    private companion object {
        const val LOGIN_PATH = "login/v2.1"
        const val LINKED_BDUS_PATH = "account/v1/bdu/links"
        const val MIGRATION_CODE_PATH = "account/v1/migration/code"
        const val MIGRATION_PATH = "account/v1/migration"
    }
}
