/*
 * Declares in-app purchase operations: fetching product details, buying, completing a transaction
 * and restoring purchases, with results delivered as Publishers of DataState. Native products and
 * transactions are typed Any, letting platform-specific billing objects pass through without a
 * shared type.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface InAppPurchaseRepository {
    /**
     * A Throwable with no message, so callers can tell a user cancellation from other failures by
     * its type.
     */
    public class UserCancelledError : Throwable()

    /**
     * Nullable, so an invoker must handle the unset case.
     */
    public var pendingTransactionCallback: ((InAppPurchaseTransaction) -> Unit)?

    public fun fetchProductsDetails(
        productsIds: List<String>,
        dataSourceRequestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE
    ): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>>

    public fun buyProduct(
        nativeProduct: Any,
        umAccountId: String,
        subscriptionPlanTiers: Map<String, Int>
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>>

    /**
     * Returns nothing, so callers get no completion signal or error.
     */
    public fun completeTransaction(nativeTransaction: Any)

    public fun restorePurchases(): Publisher<DataState<InAppRestoreTransaction, Throwable>>
}
