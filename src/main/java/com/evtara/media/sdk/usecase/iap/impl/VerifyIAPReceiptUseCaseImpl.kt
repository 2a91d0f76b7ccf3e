/*
 * Verifies an in-app purchase receipt and reports progress as a DataState stream of the
 * transaction. It waits for the first settled subscription state, goes on only for a
 * DtcSubscription, and checks the Apple or Google receipt through the receipt repository. On
 * success it completes the native transaction, then refreshes the token and emits the original
 * transaction. Each failure becomes a VerifyIAPReceiptUseCaseError whose type names the failed
 * step.
 */
package com.evtara.media.sdk.usecase.iap.impl

import co.touchlab.kermit.Logger

import com.evtara.media.sdk.extensions.isHttpErrorCode
import com.evtara.media.sdk.repository.VerifyIAPReceiptRepository
import com.evtara.media.sdk.usecase.SubscriptionInfoRefreshUseCase
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCaseError
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.UmSubscription
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.utils.extensions.withClass
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin registers this implementation as a single shared instance; it holds no mutable state
 * besides the logger.
 */
@Single
@Instrumented
internal class VerifyIAPReceiptUseCaseImpl(
    private val receiptRepository: VerifyIAPReceiptRepository,
    private val tokenRepository: TokenRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val subscriptionInfoRefreshUseCase: SubscriptionInfoRefreshUseCase
) : VerifyIAPReceiptUseCase {

    private val logger = Logger.withClass(VerifyIAPReceiptUseCaseImpl::class)

    /**
     * Each token refresh emission is mapped to a state carrying the transaction, so callers get
     * back the purchase rather than the token result.
     */
    private fun refreshTokenThenMap(transaction: InAppPurchaseTransaction): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        tokenRepository.refreshToken().map { state -> mapTokenRefreshState(transaction, state) }

    /**
     * The token payload is dropped, and a refresh error keeps only its message under
     * RECEIPT_VERIFIED_TOKEN_FAILED.
     */
    private fun mapTokenRefreshState(
        transaction: InAppPurchaseTransaction,
        state: DataState<*, Throwable>
    ): DataState<InAppPurchaseTransaction, Throwable> = when (state) {
        is DataState.Pending -> DataState.pending()
        is DataState.Data -> DataState.data(transaction)
        is DataState.Error ->
            DataState
                .error(
                    VerifyIAPReceiptUseCaseError(
                        VerifyIAPReceiptUseCaseError.ErrorType.RECEIPT_VERIFIED_TOKEN_FAILED,
                        state.error.message
                    )
                )
    }

    /**
     * Used to skip pending subscription states so that first() in verifyReceipt takes a settled
     * data or error state.
     */
    private fun isNotPending(state: DataState<*, *>): Boolean = !state.isPending()

    private fun verifyForSubscription(
        transaction: InAppPurchaseTransaction,
        subscription: UmSubscription
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        if (subscription is DtcSubscription) {
            // Each state from receipt verification switches to the stream built by
            // handleVerificationResult, so a newer state replaces the work started for an earlier
            // one.
            verifyPlatformReceipt(transaction)
                .switchMap { state -> handleVerificationResult(transaction, state) }
        } else {
            // Any subscription that is not a DtcSubscription yields one error state, and no
            // receipt call is made.
            DataState
                .error<InAppPurchaseTransaction, Throwable>(
                    VerifyIAPReceiptUseCaseError(
                        VerifyIAPReceiptUseCaseError.ErrorType.NOT_LOGGED_IN_DTC,
                        "Not logged in DTC"
                    )
                )
                .just()
        }

    private fun handleVerificationResult(
        transaction: InAppPurchaseTransaction,
        state: DataState<*, Throwable>
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>> = when (state) {
        is DataState.Data -> {
            // Only a verified receipt reaches the completion and token refresh steps.
            logger.d("Verify receipt success")
            // The transaction is completed before the token refresh starts, and the result of this
            // call is not part of the returned stream.
            inAppPurchaseRepository.completeTransaction(transaction.nativeTransaction)
            refreshTokenThenMap(transaction)
        }
        is DataState.Pending -> DataState.pending<InAppPurchaseTransaction, Throwable>().just()
        is DataState.Error -> {
            logger.d("Verify receipt failed", state.error)
            // The raw error goes to the refresh use case before it is wrapped, so that use case
            // sees the original throwable.
            subscriptionInfoRefreshUseCase.handleError(state.error)
            DataState.error<InAppPurchaseTransaction, Throwable>(
                VerifyIAPReceiptUseCaseError(
                    when {
                        // Only an HTTP 403 means the subscription is already owned; for example a
                        // 500 falls to VERIFY_RECEIPT_ERROR.
                        state.error.isHttpErrorCode(403) ->
                            VerifyIAPReceiptUseCaseError.ErrorType.SUBSCRIPTION_ALREADY_OWNED
                        else ->
                            VerifyIAPReceiptUseCaseError.ErrorType.VERIFY_RECEIPT_ERROR
                    },
                    state.error.message
                )
            ).just()
        }
    }

    /**
     * Apple receipts are sent as base64 data, while Google receipts send package name, transaction
     * id, token and signature.
     */
    private fun verifyPlatformReceipt(transaction: InAppPurchaseTransaction): Publisher<DataState<Unit, Throwable>> = when (transaction) {
        is InAppPurchaseTransaction.Apple -> receiptRepository.verifyAppleReceipt(transaction.receiptDataBase64)
        is InAppPurchaseTransaction.Google -> receiptRepository.verifyGoogleReceipt(
            transaction.packageName,
            transaction.transactionId,
            transaction.token,
            transaction.signature
        )
    }

    /**
     * Only one subscription state is taken, so later subscription changes do not start another
     * verification for the same transaction.
     */
    override fun verifyReceipt(transaction: InAppPurchaseTransaction): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        subscriptionInfoUseCase.subscription
            .filter { state -> isNotPending(state) }
            .first()
            .switchMapDataState { subscription ->
                verifyForSubscription(transaction, subscription)
            }
}
