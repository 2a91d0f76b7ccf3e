/*
 * Migrates or refreshes an account for a token and linking kind, giving the resulting token and
 * mode, or a Throwable.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState

interface UMAccountMigrationUseCase {
    suspend fun migrateOrRefresh(token: Token.Value, linkingType: AccountLinkingNavigationData.Type): DataState<UMAccountMigrationResult, Throwable>
}
