/*
 * Declares account calls that take a token value. getMigrationCode yields the MigrationCode that
 * migrate exchanges for a MagicLink, and getToken turns a magic link token string into a
 * Token.Value. Those three return plain values, while the linked-BDU list, expiry and unlink
 * results come wrapped in a DataState with a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.MagicLink
import com.evtara.media.sdk.model.usermanagement.MigrationCode
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState

interface UMAccountRepository {
    suspend fun getMigrationCode(token: Token.Value): MigrationCode

    suspend fun migrate(token: Token.Value, migrationCode: MigrationCode): MagicLink

    suspend fun getToken(magicLinkToken: String): Token.Value

    suspend fun getLinkedBduList(token: Token.Value): DataState<List<LinkedBDU>, Throwable>

    suspend fun expireBdu(token: Token.Value, providerId: String): DataState<Unit, Throwable>

    suspend fun unlinkBdu(token: Token.Value): DataState<Unit, Throwable>
}
