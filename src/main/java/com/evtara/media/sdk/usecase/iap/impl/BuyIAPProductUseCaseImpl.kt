/*
 * Runs an in-app purchase end to end, from looking up the product and checking the signed-in
 * account, through the native purchase, to receipt verification or a token refresh. buyProduct
 * fetches details for a single SKU. buyFirstProduct checks that a product came back and that the
 * current token holds an account id, then hands off to startPurchase. startPurchase sends each
 * transaction down one of three paths: token refresh, a pending state, or verifyReceipt. Every
 * failure reaches the caller as an error DataState rather than a thrown exception, and most are
 * wrapped in BuyIAPProductUseCaseError with a specific ErrorType.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCase
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCaseError
import com.evtara.media.sdk.usecase.iap.BuyIAPProductUseCaseError.ErrorType
import com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCase
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCaseError
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCaseError.ErrorType.RECEIPT_VERIFIED_TOKEN_FAILED
import com.evtara.media.sdk.usecase.iap.VerifyIAPReceiptUseCaseError.ErrorType.SUBSCRIPTION_ALREADY_OWNED
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin creates one shared instance of this class.
 */
@Single
class BuyIAPProductUseCaseImpl(
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val fetchIAPProductDetailsUseCase: FetchIAPProductDetailsUseCase,
    private val verifyIAPReceiptUseCase: VerifyIAPReceiptUseCase,
    private val tokenRepository: TokenRepository,
    private val configurationUseCase: ConfigurationUseCase,
) : BuyIAPProductUseCase {

    /**
     * Only this SKU is looked up, and a failed lookup is reported as NATIVE_PURCHASE_FAILED; a
     * successful list goes on to buyFirstProduct.
     */
    override fun buyProduct(productSku: String): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        fetchIAPProductDetailsUseCase.fetchProductsDetails(listOf(productSku)).switchMapDataState(::buyFirstProduct) { just(DataState.error(wrapPurchaseError(it))) }

    /**
     * Each verification state is passed through handleVerifiedReceipt, so pending and data states
     * go out unchanged and only errors are remapped; startPurchase relies on this for ordinary
     * transactions.
     */
    override fun verifyReceipt(inAppPurchaseTransaction: InAppPurchaseTransaction): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        verifyIAPReceiptUseCase.verifyReceipt(inAppPurchaseTransaction).map { verifyReceiptData ->
            verifyReceiptData.handleVerifiedReceipt(inAppPurchaseTransaction)
        }

    /** Buys only the first product in the list. */
    private fun buyFirstProduct(productsDetails: List<InAppPurchaseProduct>): Publisher<DataState<InAppPurchaseTransaction, Throwable>> {
        // This check stops startPurchase from calling first() on an empty list, which would throw.
        if (productsDetails.isEmpty()) return DataState.error<InAppPurchaseTransaction, Throwable>(BuyIAPProductUseCaseError(ErrorType.NATIVE_PURCHASE_FAILED, Throwable("Product not found"))).just()

        // An account id exists only when currentToken is a Token.Value whose access-token info has
        // one; otherwise the purchase never starts and NOT_LOGGED_IN is returned.
        val umAccountId = (tokenRepository.currentToken as? Token.Value)?.accessTokenInfo?.accountId
            ?: return DataState.error<InAppPurchaseTransaction, Throwable>(BuyIAPProductUseCaseError(ErrorType.NOT_LOGGED_IN, Throwable("Not logged in"))).just()

        return startPurchase(productsDetails, umAccountId)
    }

    /**
     * Buys [productsDetails].first() for [umAccountId].
     *
     * Crossgrades and deferred purchases of the same product only refresh the token,
     * deferred purchases of another product stay pending, and other transactions
     * have their receipt verified.
     */
    private fun startPurchase(
        productsDetails: List<InAppPurchaseProduct>,
        umAccountId: String,
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>> {
        // The list is known to be non-empty here because buyFirstProduct checked it.
        val product = productsDetails.first()
        return inAppPurchaseRepository
            .buyProduct(product.nativeProduct, umAccountId, configurationUseCase.subscriptionPlanTiers)
            .switchMapDataState(
                transform = { inAppPurchaseTransaction ->
                    when {
                        // Crossgrade is tested before deferred, so a transaction that is both goes
                        // straight to the token refresh.
                        inAppPurchaseTransaction.isCrossgrade -> refreshTokenForTransaction(inAppPurchaseTransaction)
                        // A deferred purchase is compared with the requested SKU. For example, a
                        // request for "a" that comes back deferred with productId "b" stays
                        // pending, while productId "a" refreshes the token.
                        inAppPurchaseTransaction.isDeferred -> if (inAppPurchaseTransaction.productId != product.sku) {
                            DataState.pending<InAppPurchaseTransaction, Throwable>().just()
                        } else {
                            refreshTokenForTransaction(inAppPurchaseTransaction)
                        }
                        else -> verifyReceipt(inAppPurchaseTransaction)
                    }
                },
                onError = { error ->
                    just(DataState.error(BuyIAPProductUseCaseError(error.toPurchaseErrorType(), error)))
                },
            )
    }

    /**
     * Pending maps to pending, and success re-emits the original transaction. A refresh failure
     * becomes RECEIPT_VERIFIED_TOKEN_FAILED with the refresh error's message. These states skip
     * handleVerifiedReceipt, so that error reaches the caller as is.
     */
    private fun refreshTokenForTransaction(
        inAppPurchaseTransaction: InAppPurchaseTransaction,
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        tokenRepository.refreshToken().map { tokenData ->
            when (tokenData) {
                is DataState.Pending -> DataState.pending()
                is DataState.Data -> DataState.data(inAppPurchaseTransaction)
                is DataState.Error -> DataState.error(
                    VerifyIAPReceiptUseCaseError(RECEIPT_VERIFIED_TOKEN_FAILED, tokenData.error.message),
                )
            }
        }

    /**
     * Only UserCancelledError maps to NATIVE_PURCHASE_USER_CANCELLED; every other repository error
     * maps to NATIVE_PURCHASE_FAILED.
     */
    private fun Throwable.toPurchaseErrorType(): ErrorType =
        when (this) {
            is InAppPurchaseRepository.UserCancelledError -> ErrorType.NATIVE_PURCHASE_USER_CANCELLED
            else -> ErrorType.NATIVE_PURCHASE_FAILED
        }

    private fun DataState<InAppPurchaseTransaction, Throwable>.handleVerifiedReceipt(
        inAppPurchaseTransaction: InAppPurchaseTransaction,
    ): DataState<InAppPurchaseTransaction, Throwable> =
        when (this) {
            is DataState.Pending -> this
            is DataState.Data -> this
            is DataState.Error -> mapVerifyReceiptError(inAppPurchaseTransaction)
        }

    private fun DataState.Error<InAppPurchaseTransaction, Throwable>.mapVerifyReceiptError(
        inAppPurchaseTransaction: InAppPurchaseTransaction,
    ): DataState<InAppPurchaseTransaction, Throwable> {
        // An error that is not a VerifyIAPReceiptUseCaseError gives a null type here and falls
        // through to BACKEND_RECEIPT_PUSH_FAILED.
        return when ((error as? VerifyIAPReceiptUseCaseError)?.errorType) {
            // If verification reports only a failed token refresh, the purchase counts as a
            // success and the transaction is returned as data.
            RECEIPT_VERIFIED_TOKEN_FAILED -> DataState.data(inAppPurchaseTransaction)
            // An already-owned subscription is reported as NATIVE_PURCHASE_FAILED, with the
            // verification error and the transaction attached.
            SUBSCRIPTION_ALREADY_OWNED -> DataState.error(
                BuyIAPProductUseCaseError(
                    ErrorType.NATIVE_PURCHASE_FAILED,
                    error,
                    inAppPurchaseTransaction,
                ),
            )
            else -> DataState.error(
                BuyIAPProductUseCaseError(
                    ErrorType.BACKEND_RECEIPT_PUSH_FAILED,
                    error,
                    inAppPurchaseTransaction,
                ),
            )
        }
    }

    /**
     * Used only when the product-details lookup fails, wrapping its error as the cause.
     */
    private fun wrapPurchaseError(error: Throwable) = BuyIAPProductUseCaseError(ErrorType.NATIVE_PURCHASE_FAILED, error)
}
