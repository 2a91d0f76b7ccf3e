/*
 * Drives the account linking screen. linkAccounts dispatches on the linking kind to keep or
 * persist a token, optionally unlink the current provider, and migrate. Each outcome is then
 * shaped into view data: success builds Success with button text and next step from the token's
 * access, and errorData maps each exception type to a continue and a stop action. The error code
 * always comes from errorCodeOf, which reads the throwable's cause rather than the throwable
 * itself.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.http.exceptions.UmApiException
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import com.evtara.media.um.model.subscriptions
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

/**
 * For example, a cause that is a UmApiException with network code 401 and API error code E1 gives
 * "401.E1". A missing cause or an unrecognised one falls back to the fixed default.
 */
private fun errorCodeOf(throwable: Throwable): String {
    val cause = throwable.cause
    return when (cause) {
        is UmApiException -> "${cause.networkErrorCode}.${cause.error.code}"
        is AppException -> cause.code
        else -> "APP.102"
    }
}

/**
 * The account linking screen's outcome for a provider (BDU) sign-in: Pending, then what the linking of the kind asked
 * gives. Linking and refreshing migrate (a change of provider or a transfer unlinks the previous provider first);
 * keeping the previous token or replacing it with the migrated one end the choice a different account asked for. A
 * success lists the entitlements the account now holds and continues to the plans when it lacks the ones asked; an
 * error offers the step out of it that fits its kind.
 */
@Single
class UMAccountLinkingUseCaseImpl(
    private val i18N: I18N,
    private val umAccountMigrationUseCase: UMAccountMigrationUseCase,
    private val umUnlinkBduUseCase: UMUnlinkBduUseCase,
    private val tokenRepository: TokenRepository,
) : UMAccountLinkingUseCase {

    /**
     * Cold flow: every collection repeats the side effects, such as unlinking or persisting the
     * token. It emits Pending first, then the single state link returns, which may itself be
     * Pending.
     */
    override fun linkAccounts(
        token: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type
    ): Flow<UMAccountLinkingViewData> = flow {
        emit(UMAccountLinkingViewData.Pending)
        emit(link(token, entitlements, linkingType))
    }

    private suspend fun link(
        token: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type
    ): UMAccountLinkingViewData = when (linkingType) {
        // Prefers the stored token when it is a Token.Value and falls back to the passed token
        // otherwise; nothing is persisted.
        AccountLinkingNavigationData.Type.NOOP -> success(
            tokenRepository.currentToken as? Token.Value ?: token,
            entitlements,
            KWordTranslation.ACCOUNT_LINKING_KEEP_ORIGINAL_TOKEN_TITLE,
            KWordTranslation.ACCOUNT_LINKING_KEEP_ORIGINAL_TOKEN_DESCRIPTION
        )
        // The passed token is stored before the success state is built from that same token.
        AccountLinkingNavigationData.Type.REPLACE_TOKEN -> {
            tokenRepository.persistToken(token)
            success(token, entitlements, KWordTranslation.ACCOUNT_LINKING_REPLACE_TOKEN_TITLE, KWordTranslation.ACCOUNT_LINKING_REPLACE_TOKEN_DESCRIPTION)
        }
        // Unlinks without refreshing the token. An unlink error ends here with its mapped error
        // and no migration; both Data and Pending go on to migrate.
        AccountLinkingNavigationData.Type.CHANGE_LINK, AccountLinkingNavigationData.Type.TRANSFER_BDU_ACCOUNT ->
            when (val unlinked = umUnlinkBduUseCase.unlinkBdu(refreshToken = false)) {
                is DataState.Error -> errorData(unlinked.error)
                else -> migrate(token, entitlements, linkingType)
            }
        // These kinds migrate directly, with no unlinking first.
        AccountLinkingNavigationData.Type.LINK, AccountLinkingNavigationData.Type.REFRESH -> migrate(token, entitlements, linkingType)
    }

    /**
     * The Success state is built from the token returned by the migration, not the one passed in.
     */
    private suspend fun migrate(
        token: Token.Value,
        entitlements: List<String>,
        linkingType: AccountLinkingNavigationData.Type
    ): UMAccountLinkingViewData =
        when (val migrated = umAccountMigrationUseCase.migrateOrRefresh(token, linkingType)) {
            is DataState.Data -> when {
                // The mode the migration reports is checked first, so any linking kind the
                // migration answers with REFRESH gets the refresh texts and refresh buttons.
                migrated.value.umAccountMigrationMode == UMAccountMigrationMode.REFRESH -> success(
                    migrated.value.token,
                    entitlements,
                    KWordTranslation.ACCOUNT_LINKING_REFRESH_TITLE,
                    KWordTranslation.ACCOUNT_LINKING_REFRESH_DESCRIPTION,
                    refresh = true
                )
                linkingType == AccountLinkingNavigationData.Type.TRANSFER_BDU_ACCOUNT -> success(
                    migrated.value.token,
                    entitlements,
                    KWordTranslation.ACCOUNT_LINKING_TRANSFER_BDU_TITLE,
                    KWordTranslation.ACCOUNT_LINKING_TRANSFER_BDU_DESCRIPTION
                )
                else -> success(migrated.value.token, entitlements, KWordTranslation.ACCOUNT_LINKING_TITLE, KWordTranslation.ACCOUNT_LINKING_DESCRIPTION)
            }
            is DataState.Error -> errorData(migrated.error)
            is DataState.Pending -> UMAccountLinkingViewData.Pending
        }

    /**
     * Done when the token holds one of the [entitlements] asked (or none is asked), else on to the plans that give them.
     */
    private fun success(
        token: Token.Value,
        entitlements: List<String>,
        title: KWordTranslation,
        description: KWordTranslation,
        refresh: Boolean = false
    ): UMAccountLinkingViewData.Success {
        // Button choice, for example: no access with refresh true gives
        // REFRESH_CONTINUE_TO_PURCHASE_BUTTON, and access with refresh false gives
        // CONTINUE_BUTTON.
        val hasAccess = canAccessContent(token, entitlements)
        val buttonText = when {
            hasAccess && refresh -> KWordTranslation.ACCOUNT_LINKING_REFRESH_CONTINUE_BUTTON
            hasAccess -> KWordTranslation.ACCOUNT_LINKING_CONTINUE_BUTTON
            refresh -> KWordTranslation.ACCOUNT_LINKING_REFRESH_CONTINUE_TO_PURCHASE_BUTTON
            else -> KWordTranslation.ACCOUNT_LINKING_CONTINUE_TO_PURCHASE_BUTTON
        }
        // The entitlements shown are the token's subscriptions. The entitlements asked for only
        // travel into NavigateToPlanSelection.
        return UMAccountLinkingViewData.Success(
            title = i18N[title],
            description = i18N[description],
            entitlements = token.accessTokenInfo.subscriptions,
            buttonText = i18N[buttonText],
            nextStep = if (hasAccess) {
                UMAccountLinkingViewData.NextStep.NavigateBack
            } else {
                UMAccountLinkingViewData.NextStep.NavigateToPlanSelection(entitlements)
            },
            token = token,
        )
    }

    /**
     * Branches are tried in order. Anything unmatched gets no continue action, only a stop action
     * that navigates back with the done label.
     */
    private fun errorData(throwable: Throwable): UMAccountLinkingViewData.Error =
        when (throwable) {
            // Another account than the signed-in one: keep the signed-in account, or switch to the other one.
            is DifferentAccountError -> errorData(
                throwable,
                KWordTranslation.ACCOUNT_LINKING_SWITCH_ACCOUNT_TITLE,
                KWordTranslation.ACCOUNT_LINKING_SWITCH_ACCOUNT_DESCRIPTION,
                UMAccountLinkingViewData.NextStep.ReplaceToken to KWordTranslation.ACCOUNT_LINKING_SWITCH_ACCOUNT_CONTINUE_BUTTON,
                UMAccountLinkingViewData.NextStep.KeepPreviousToken to KWordTranslation.ACCOUNT_LINKING_SWITCH_ACCOUNT_CANCEL_BUTTON
            )
            // The provider account is linked to another site account: transfer it, or leave.
            is MigrationConflict -> errorData(
                throwable,
                KWordTranslation.ACCOUNT_LINKING_SWITCH_PROVIDER_TITLE,
                KWordTranslation.ACCOUNT_LINKING_SWITCH_PROVIDER_DESCRIPTION,
                UMAccountLinkingViewData.NextStep.TransferBDUAccount to KWordTranslation.ACCOUNT_LINKING_SWITCH_PROVIDER_TRANSFER_BDU_BUTTON,
                UMAccountLinkingViewData.NextStep.NavigateBack to KWordTranslation.ACCOUNT_LINKING_CANCEL_BUTTON
            )
            is NoDtcTokensError -> errorData(
                throwable,
                KWordTranslation.ACCOUNT_LINKING_ERROR_TITLE,
                KWordTranslation.ACCOUNT_LINKING_ERROR_DESCRIPTION_REENTER_CREDENTIALS,
                UMAccountLinkingViewData.NextStep.NavigateToDTCLogin to KWordTranslation.ACCOUNT_LINKING_CONTINUE_BUTTON,
                UMAccountLinkingViewData.NextStep.NavigateBack to KWordTranslation.ACCOUNT_LINKING_CANCEL_BUTTON
            )
            is MigrationErrorInvalidToken, is MultipleDtcTokensError, is ExpectedBduButReceivedDtcError -> errorData(
                throwable,
                KWordTranslation.ACCOUNT_LINKING_ERROR_TITLE,
                KWordTranslation.ACCOUNT_LINKING_ERROR_DESCRIPTION_RECONNECTION,
                UMAccountLinkingViewData.NextStep.NavigateToBDULogin to KWordTranslation.ACCOUNT_LINKING_CONTINUE_BUTTON,
                UMAccountLinkingViewData.NextStep.NavigateBack to KWordTranslation.ACCOUNT_LINKING_CANCEL_BUTTON
            )
            is GetMigrationCodeError, is MigrationError, is MagicLinkLoginError -> errorData(
                throwable,
                KWordTranslation.ACCOUNT_LINKING_ERROR_TITLE,
                KWordTranslation.ACCOUNT_LINKING_ERROR_DESCRIPTION_RETRY,
                UMAccountLinkingViewData.NextStep.Retry to KWordTranslation.ACCOUNT_LINKING_RETRY_BUTTON,
                UMAccountLinkingViewData.NextStep.NavigateBack to KWordTranslation.ACCOUNT_LINKING_CANCEL_BUTTON
            )
            else -> errorData(
                throwable,
                KWordTranslation.ACCOUNT_LINKING_ERROR_TITLE,
                KWordTranslation.ACCOUNT_LINKING_ERROR_DESCRIPTION_DEFAULT,
                null,
                UMAccountLinkingViewData.NextStep.NavigateBack to KWordTranslation.ACCOUNT_LINKING_DONE_BUTTON
            )
        }

    /**
     * A null pair leaves both its next step and its button text null; the text is translated only
     * when its pair is present.
     */
    private fun errorData(
        throwable: Throwable,
        title: KWordTranslation,
        description: KWordTranslation,
        toContinue: Pair<UMAccountLinkingViewData.NextStep, KWordTranslation>?,
        toStop: Pair<UMAccountLinkingViewData.NextStep, KWordTranslation>?,
    ) = UMAccountLinkingViewData.Error(
        title = i18N[title],
        description = i18N[description],
        code = errorCodeOf(throwable),
        nextStepToContinue = toContinue?.first,
        nextStepToStop = toStop?.first,
        continueButtonText = toContinue?.let { i18N[it.second] },
        stopButtonText = toStop?.let { i18N[it.second] },
    )
}
