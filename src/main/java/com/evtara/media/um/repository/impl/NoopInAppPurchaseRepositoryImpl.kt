package com.evtara.media.um.repository.impl

import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * For hosts without a store: no product is sold, a purchase fails and nothing is restored.
 */
@Instrumented
class NoopInAppPurchaseRepositoryImpl : InAppPurchaseRepository {
    override var pendingTransactionCallback: ((InAppPurchaseTransaction) -> Unit)? = null

    override fun fetchProductsDetails(
        productsIds: List<String>,
        dataSourceRequestType: DataSourceRequest.Type
    ): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>> =
        DataState.data<List<InAppPurchaseProduct>, Throwable>(emptyList()).just()

    override fun buyProduct(
        nativeProduct: Any,
        umAccountId: String,
        subscriptionPlanTiers: Map<String, Int>
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>> =
        DataState.error<InAppPurchaseTransaction, Throwable>(UnsupportedOperationException("No store")).just()

    override fun completeTransaction(nativeTransaction: Any) {}

    override fun restorePurchases(): Publisher<DataState<InAppRestoreTransaction, Throwable>> =
        DataState.data<InAppRestoreTransaction, Throwable>(InAppRestoreTransaction.NoData).just()
}
