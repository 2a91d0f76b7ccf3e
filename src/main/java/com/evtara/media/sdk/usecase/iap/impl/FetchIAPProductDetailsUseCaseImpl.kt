/*
 * Looks up in-app products by passing the requested ids straight to InAppPurchaseRepository and
 * returning its publisher of data states without changing it.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin provides one shared instance.
 */
@Single
class FetchIAPProductDetailsUseCaseImpl(
    private val inAppPurchaseRepository: InAppPurchaseRepository
) : FetchIAPProductDetailsUseCase {

    override fun fetchProductsDetails(productsIds: List<String>): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>> {
        return inAppPurchaseRepository.fetchProductsDetails(productsIds)
    }
}
