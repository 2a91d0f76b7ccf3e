package com.evtara.media.sdk.usecase.iap

import com.evtara.media.um.model.InAppPurchaseProduct
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Takes a list of ids and emits a list of products, with failures carried in the DataState error
 * type.
 */
@Instrumented
interface FetchIAPProductDetailsUseCase {

    /**
     * Gets the product details for the given product ids
     */
    fun fetchProductsDetails(productsIds: List<String>): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>>
}
