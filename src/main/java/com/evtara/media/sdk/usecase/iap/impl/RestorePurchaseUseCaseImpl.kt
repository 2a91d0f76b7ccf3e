/*
 * Restores in-app purchases and reports the outcome as a DataState of Unit. Each restored
 * transaction from the purchase repository is exchanged for a token through the Apple or Google
 * token call, and a successful exchange ends in data. A 401 failure instead falls back to receipt
 * verification, which runs only when the current session token is a Token.Value. Every failure is
 * wrapped in a RestorePurchaseUseCaseError whose type getErrorMessage turns into a translated
 * message.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.isHttpErrorCode
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCaseError
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class RestorePurchaseUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val verifyIAPReceiptUseCase: VerifyIAPReceiptUseCase,
    private val i18N: I18N
) : RestorePurchaseUseCase {

    /**
     * Apple restores are exchanged for a token with the base64 receipt alone.
     */
    private fun fetchApplePurchaseToken(transaction: InAppRestoreTransaction.Apple) =
        tokenRepository.fetchTokenForApplePurchase(transaction.receiptDataBase64)

    /**
     * Google restores need the package name, SKU, purchase token and signature for the token
     * exchange.
     */
    private fun fetchGooglePurchaseToken(transaction: InAppRestoreTransaction.Google) = tokenRepository.fetchTokenForGooglePurchase(
        transaction.packageName,
        transaction.sku,
        transaction.token,
        transaction.signature
    )

    private fun fetchTokenForTransaction(restorePurchaseTransaction: InAppRestoreTransaction): Publisher<DataState<Unit, Throwable>> {
        // The else branch returns at once with NO_RECEIPT, so only Apple and Google transactions
        // reach the switchMap below.
        return when (restorePurchaseTransaction) {
            is InAppRestoreTransaction.Apple -> fetchApplePurchaseToken(restorePurchaseTransaction)
            is InAppRestoreTransaction.Google -> fetchGooglePurchaseToken(restorePurchaseTransaction)
            else -> return just(DataState.error(RestorePurchaseUseCaseError(RestorePurchaseUseCaseError.ErrorType.NO_RECEIPT)))
        }.switchMap {
            // Each token state emitted by the exchange is mapped anew, so a pending state followed
            // by an error yields pending and then the mapped result.
            handleTokenState(it, restorePurchaseTransaction)
        }
    }

    private fun handleTokenState(
        dataState: DataState<Token, Throwable>,
        restorePurchaseTransaction: InAppRestoreTransaction
    ): Publisher<DataState<Unit, Throwable>> = when (dataState) {
        is DataState.Pending -> just(DataState.pending())
        // An unauthorized response falls back to verifying the receipt with the current session token
        is DataState.Error -> when {
            // Only status 401 takes the fallback; any other error, such as a 500, becomes
            // RESTORE_PURCHASE_FAILED and drops the original throwable.
            dataState.error.isHttpErrorCode(401) -> verifyWithToken(restorePurchaseTransaction)
            else -> just(DataState.error(RestorePurchaseUseCaseError(RestorePurchaseUseCaseError.ErrorType.RESTORE_PURCHASE_FAILED)))
        }
        is DataState.Data -> just(DataState.data(Unit))
    }

    private fun verifyPurchase(restorePurchaseTransaction: InAppRestoreTransaction): Publisher<DataState<Unit, Throwable>> {
        // This is non-null here because this path is reached only through the Apple and Google
        // branches of fetchTokenForTransaction, and toPurchaseTransaction converts both.
        val purchaseTransaction = restorePurchaseTransaction.toPurchaseTransaction()
        // The verifier's data is replaced by Unit, while a verification error keeps the original
        // throwable so getErrorMessage can show its message.
        return verifyIAPReceiptUseCase.verifyReceipt(purchaseTransaction!!)
            .switchMapDataState(
                transform = { just(DataState.data(Unit)) },
                onError = {
                    just(DataState.error(RestorePurchaseUseCaseError(
                        RestorePurchaseUseCaseError.ErrorType.VERIFY_RECEIPT_FAILED,
                        it
                    )))
                })
    }

    /**
     * Verification starts again for each value tokenRepository.token emits, replacing the one
     * begun for the previous value.
     */
    private fun verifyWithToken(restorePurchaseTransaction: InAppRestoreTransaction): Publisher<DataState<Unit, Throwable>> =
        tokenRepository.token.switchMap { onTokenReceived(restorePurchaseTransaction, it) }

    private fun onTokenReceived(
        transaction: InAppRestoreTransaction,
        token: Token
    ): Publisher<DataState<Unit, Throwable>> = if (token is Token.Value) {
        verifyPurchase(transaction)
    } else {
        // Any token other than Token.Value counts as signed out, and no receipt verification is
        // attempted.
        just(DataState.error(RestorePurchaseUseCaseError(RestorePurchaseUseCaseError.ErrorType.SIGNED_OUT)))
    }

    /**
     * Copies the restore fields into the purchase model the receipt verifier takes; the Google
     * variant also carries the order id and the pending flag.
     */
    private fun InAppRestoreTransaction.toPurchaseTransaction(): InAppPurchaseTransaction? {
        return when (this) {
            is InAppRestoreTransaction.Apple -> InAppPurchaseTransaction.Apple(nativeTransaction, receiptDataBase64)
            is InAppRestoreTransaction.Google -> InAppPurchaseTransaction.Google(
                nativeTransaction,
                sku,
                orderId,
                packageName,
                token,
                signature,
                isPending
            )
            else -> {
                null
            }
        }
    }

    override fun getErrorMessage(dataStateError: DataState.Error<Unit, Throwable>): String {
        val error = dataStateError.error

        if (error is RestorePurchaseUseCaseError) {
            return when (error.errorType) {
                RestorePurchaseUseCaseError.ErrorType.RESTORE_PURCHASE_FAILED -> i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_GENERIC_ERROR_TITLE)
                RestorePurchaseUseCaseError.ErrorType.NO_RECEIPT -> i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_NO_RECEIPT_ERROR_TITLE)
                RestorePurchaseUseCaseError.ErrorType.SIGNED_OUT -> i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_SIGNED_OUT_ERROR_TITLE)
                RestorePurchaseUseCaseError.ErrorType.VERIFY_RECEIPT_FAILED -> {
                    // The verifier's own error message is preferred, and the generic title is used
                    // when the original error or its message is null.
                    error.originalError?.message ?: i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_GENERIC_ERROR_TITLE)
                }
            }
        }

        // Any other throwable gets the generic title.
        return i18N.get(KWordTranslation.IAP_RESTORE_PURCHASE_GENERIC_ERROR_TITLE)
    }

    /**
     * A failed restore from the repository is reported as RESTORE_PURCHASE_FAILED without its
     * cause, and each restored transaction goes through fetchTokenForTransaction.
     */
    override fun restorePurchase(): Publisher<DataState<Unit, Throwable>> =
        inAppPurchaseRepository.restorePurchases().switchMapDataState(
            transform = { fetchTokenForTransaction(it) }, onError = {
                just(DataState.error(RestorePurchaseUseCaseError(
                    RestorePurchaseUseCaseError.ErrorType.RESTORE_PURCHASE_FAILED
                )))
            })
}
