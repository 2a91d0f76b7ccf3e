package com.evtara.media.sdk.usecase.iap

import com.evtara.media.um.model.InAppPurchaseTransaction
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/**
 * A class managing the verification of a purchase.
 */
interface VerifyIAPReceiptUseCase {

    /**
     * Verifies the purchase receipt associated to an [InAppPurchaseTransaction].
     *
     * @param transaction the transaction that needs to be verified.
     * @return the result of the verification.
     */
    fun verifyReceipt(transaction: InAppPurchaseTransaction): Publisher<DataState<InAppPurchaseTransaction, Throwable>>
}
