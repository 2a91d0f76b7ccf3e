/*
 * Reports the providers linked to a signed-in account as a cold flow that emits Pending and then
 * one result state. A token whose access info is not a DTC user short-circuits to NoDtcTokensError
 * without calling the repository. Otherwise the repository's DataState is passed through: data
 * becomes Success, and an error becomes a localized Error carrying a string code. A thrown
 * repository exception, other than cancellation, is logged and turned into LinkedBduStatusError.
 * Error codes drive both the Error payload and which failures logFailure reports.
 */
package com.evtara.media.sdk.usecase.account

import co.touchlab.kermit.Logger
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusData.Error
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusData.Pending
import com.evtara.media.sdk.usecase.account.UMAccountLinkingStatusData.Success
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.model.Token
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

@Single
class UMAccountLinkingStatusUseCaseImpl(
    private val umAccountRepository: UMAccountRepository,
    private val i18N: I18N,
) : UMAccountLinkingStatusUseCase {

    private val logger = Logger.withClass(UMAccountLinkingStatusUseCaseImpl::class)

    /**
     * Each collection runs the fetch again. distinctUntilChanged drops the second Pending when the
     * repository itself answers Pending, so collectors see it only once.
     */
    override fun checkLinkingStatus(token: Token.Value): Flow<UMAccountLinkingStatusData> = flow {
        emit(Pending)
        when (val result = fetchLinkedBdus(token)) {
            is DataState.Data -> emit(toSuccessData(linkedBduList = result.value))
            is DataState.Error -> {
                val errorData = toErrorData(error = result.error)
                logFailure(errorData)
                emit(errorData)
            }

            is DataState.Pending -> emit(Pending)
        }
    }.distinctUntilChanged()

    /**
     * LinkedBduStatusError is not matched here; when it comes from a thrown exception,
     * fetchLinkedBdus has already logged that exception.
     */
    private fun logFailure(errorData: Error) {
        when (errorData.code) {
            NO_DTC_TOKENS_ERROR_CODE, UNKNOWN_ERROR_CODE -> logger.e { "Account linking status failed with error code: ${errorData.code}" }
        }
    }

    /**
     * Any Throwable other than the two known kinds, such as an error the repository returns inside
     * DataState.Error, maps to UnknownError with the generic texts.
     */
    private fun toErrorData(error: Throwable): Error =
        when (error) {
            is NoDtcTokensError -> {
                Error(
                    title = i18N[KWordTranslation.ACCOUNT_LINKING_STATUS_NO_DTC_TOKENS_ERROR_TITLE],
                    description = i18N[KWordTranslation.ACCOUNT_LINKING_STATUS_NO_DTC_TOKENS_ERROR_DESCRIPTION],
                    code = NO_DTC_TOKENS_ERROR_CODE,
                )
            }

            is LinkedBduStatusError -> {
                Error(
                    title = i18N[KWordTranslation.ACCOUNT_LINKING_STATUS_LINKED_BDU_STATUS_TITLE],
                    description = i18N[KWordTranslation.ACCOUNT_LINKING_STATUS_LINKED_BDU_STATUS_DESCRIPTION],
                    code = LINKED_BDU_STATUS_ERROR_CODE,
                )
            }

            else -> {
                Error(
                    title = i18N[KWordTranslation.ACCOUNT_LINKING_STATUS_DATA_ERROR_TITLE],
                    description = i18N[KWordTranslation.ACCOUNT_LINKING_STATUS_DATA_ERROR_DESCRIPTION],
                    code = UNKNOWN_ERROR_CODE,
                )
            }
        }

    /**
     * Yields the repository's DataState unchanged on success, or a DataState.error holding one of
     * the two error types defined for this flow.
     */
    private suspend fun fetchLinkedBdus(token: Token.Value) =
        when {
            !token.accessTokenInfo.isDtcUser -> {
                DataState.error(NoDtcTokensError())
            }

            else -> {
                runCatching {
                    umAccountRepository.getLinkedBduList(token)
                }.getOrElse {
                    // runCatching also catches CancellationException; rethrowing it lets coroutine
                    // cancellation propagate instead of being reported as a failed fetch.
                    if (it is CancellationException) throw it
                    logger.e(it) { "Fetching linked BDU list failed" }
                    DataState.error(LinkedBduStatusError())
                }
            }
        }

    private fun toSuccessData(linkedBduList: List<LinkedBDU>) = Success(
        response = linkedBduList,
    )

    /**
     * These strings become Error.code and are what logFailure matches on.
     */
    private companion object {
        const val LINKED_BDU_STATUS_ERROR_CODE = "LinkedBduStatusError"
        const val NO_DTC_TOKENS_ERROR_CODE = "NoDtcTokensError"
        const val UNKNOWN_ERROR_CODE = "UnknownError"
    }
}
