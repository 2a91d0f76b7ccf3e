/*
 * Adapts the user management API to the repository interface, sending the access token of the
 * given Token.Value on every call that takes one. The token, migration code and migrate calls
 * return the API result directly and let any exception reach the caller. Expiring, listing and
 * unlinking BDUs catch every Throwable and return it as an error DataState instead. getToken turns
 * the raw response into a Token.Value using the JWT parser and the Json instance named
 * USER_MANAGEMENT.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.http.UserManagementApi
import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.MagicLink
import com.evtara.media.sdk.model.usermanagement.MigrationCode
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.response.toTokenValue
import com.dralanor.trikot.datasources.DataState
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class UMAccountRepositoryImpl(
    private val userManagementApi: UserManagementApi,
    @Named("USER_MANAGEMENT")
    private val json: Json,
    private val jwtParser: JWTParser,
) : UMAccountRepository {
    /**
     * The magic link token is sent as given, and the returned Token.Value is what the other
     * methods take.
     */
    override suspend fun getToken(magicLinkToken: String): Token.Value {
        val response = userManagementApi.getToken(magicLinkToken)

        return response.toTokenValue(jwtParser, json)
    }

    /**
     * The API call's result is discarded. Success is reported as data of Unit and any thrown error
     * as an error state.
     */
    override suspend fun expireBdu(token: Token.Value, providerId: String): DataState<Unit, Throwable> {
        return try {
            userManagementApi.expireBdu(token.accessToken, providerId)
            DataState.data(Unit)
        } catch (error: Throwable) {
            DataState.error(error)
        }
    }

    override suspend fun getLinkedBduList(token: Token.Value): DataState<List<LinkedBDU>, Throwable> {
        return try {
            val linkedBdus = userManagementApi.getLinkedBdus(token.accessToken)
            DataState.data(linkedBdus)
        } catch (error: Throwable) {
            DataState.error(error)
        }
    }

    /**
     * No try block here, unlike the BDU methods, so a failed request throws to the caller.
     */
    override suspend fun getMigrationCode(token: Token.Value): MigrationCode {
        return userManagementApi.getMigrationCode(token.accessToken)
    }

    override suspend fun migrate(token: Token.Value, migrationCode: MigrationCode): MagicLink {
        return userManagementApi.migrate(token.accessToken, migrationCode)
    }

    override suspend fun unlinkBdu(token: Token.Value): DataState<Unit, Throwable> {
        return try {
            userManagementApi.unlinkBdu(token.accessToken)
            DataState.data(Unit)
        } catch (error: Throwable) {
            DataState.error(error)
        }
    }
}
