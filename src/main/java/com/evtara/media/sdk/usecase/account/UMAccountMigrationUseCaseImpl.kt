package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.http.exceptions.UmApiException
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Moves the TV provider (BDU) account of a provider sign-in into the signed-in site (DTC) account: the provider
 * account's migration code, the migration of that code into the site account, then the sign-in with the magic link the
 * migration answers, whose token replaces the signed-in one. A refresh, the provider being linked already, only refreshes
 * the signed-in token. A migrated token of another account than the signed-in one is not kept: the caller is told with
 * DifferentAccountError and decides.
 */
@Single
class UMAccountMigrationUseCaseImpl(
    private val umAccountRepository: UMAccountRepository,
    private val tokenRepository: TokenRepository,
    private val authenticationUseCase: UmAuthenticationUseCase,
) : UMAccountMigrationUseCase {

    override suspend fun migrateOrRefresh(
        token: Token.Value,
        linkingType: AccountLinkingNavigationData.Type
    ): DataState<UMAccountMigrationResult, Throwable> {
        val dtcToken = (authenticationUseCase.currentToken as? Token.Value)?.takeIf { it.accessTokenInfo.isDtcUser }
            ?: return DataState.error(NoDtcTokensError())
        return when {
            linkingType == AccountLinkingNavigationData.Type.REFRESH -> refresh(dtcToken)
            token.accessTokenInfo.isDtcUser -> DataState.error(MultipleDtcTokensError())
            else -> migrate(bduToken = token, dtcToken = dtcToken)
        }
    }

    private suspend fun refresh(dtcToken: Token.Value): DataState<UMAccountMigrationResult, Throwable> =
        when (val refreshed = tokenRepository.refreshToken(dtcToken).asFlow().first { it !is DataState.Pending }) {
            is DataState.Data -> DataState.data(UMAccountMigrationResult(refreshed.value, UMAccountMigrationMode.REFRESH))
            is DataState.Error -> DataState.error(refreshed.error)
            is DataState.Pending -> DataState.pending()
        }

    private suspend fun migrate(bduToken: Token.Value, dtcToken: Token.Value): DataState<UMAccountMigrationResult, Throwable> {
        val migrationCode = try {
            umAccountRepository.getMigrationCode(bduToken)
        } catch (error: Throwable) {
            return DataState.error(GetMigrationCodeError(error))
        }
        val magicLink = try {
            umAccountRepository.migrate(dtcToken, migrationCode)
        } catch (error: Throwable) {
            return DataState.error(error.toMigrationError())
        }
        val migratedToken = try {
            umAccountRepository.getToken(magicLink.token)
        } catch (error: Throwable) {
            return DataState.error(MagicLinkLoginError(error))
        }
        if (migratedToken.accessTokenInfo.accountId != dtcToken.accessTokenInfo.accountId) {
            return DataState.error(DifferentAccountError(migratedToken))
        }
        tokenRepository.persistToken(migratedToken)
        return DataState.data(UMAccountMigrationResult(migratedToken, UMAccountMigrationMode.LINK))
    }

    /**
     * User management answers a conflict when the provider account is linked to another site account already, and an
     * unauthorized when a token is no longer valid.
     */
    private fun Throwable.toMigrationError(): Throwable =
        when ((this as? UmApiException)?.networkErrorCode) {
            CONFLICT_ERROR_CODE -> MigrationConflict(this)
            UNAUTHORIZED_ERROR_CODE -> MigrationErrorInvalidToken(this)
            else -> MigrationError(this)
        }

    private companion object {
        const val CONFLICT_ERROR_CODE = "UM.409"
        const val UNAUTHORIZED_ERROR_CODE = "UM.401"
    }
}
