/*
 * Defines a two-step purchase contract: buyProduct starts a purchase by SKU, and verifyReceipt
 * takes an InAppPurchaseTransaction for verification. Each step answers with a Publisher of
 * DataState, so callers subscribe to receive either the transaction or a Throwable.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.um.model.InAppPurchaseTransaction
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface BuyIAPProductUseCase {

    /**
     * Purchase a IAP product
     */
    fun buyProduct(productSku: String): Publisher<DataState<InAppPurchaseTransaction, Throwable>>

    /**
     * Verify a purchase receipt
     */
    fun verifyReceipt(inAppPurchaseTransaction: InAppPurchaseTransaction): Publisher<DataState<InAppPurchaseTransaction, Throwable>>
}
