/*
 * Combines the current subscription, the store details of its products and the in-app purchase
 * configuration into one stream of AggregatedSubscriptionData. The subscription stream feeds both
 * the combination and a product fetch that restarts whenever the subscription changes. The matched
 * product then selects the subscription plan from the configuration.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.iap.AggregatedSubscriptionData
import com.evtara.media.sdk.usecase.iap.FetchIAPProductDetailsUseCase
import com.evtara.media.sdk.usecase.iap.SubscriptionDataAggregatorUseCase
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.UmSubscription
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.datasources.flow.extensions.withPreviousDataStateValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
class SubscriptionDataAggregatorUseCaseImpl(
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val fetchIAPProductDetailsUseCase: FetchIAPProductDetailsUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : SubscriptionDataAggregatorUseCase {

    // Products are only fetched when the subscription has at least one non-empty id
    private fun fetchProductsDetails(subscription: UmSubscription): Flow<DataState<List<InAppPurchaseProduct>, Throwable>> =
        if (subscription.subscriptionIds.filter { it.isNotEmpty() }.isNotEmpty()) {
            // All ids are passed on, including empty ones, once at least one id is non-empty.
            fetchIAPProductDetailsUseCase.fetchProductsDetails(subscription.subscriptionIds).asFlow()
        } else {
            // An empty list is wrapped as data so the combination still receives a product value.
            emptyList<InAppPurchaseProduct>().getDataStateValue().toFlow()
        }

    override fun getAggregatedSubscriptionData(): Flow<DataState<AggregatedSubscriptionData, Throwable>> {
        // distinctUntilChanged keeps a re-emitted equal subscription from restarting the product
        // fetch.
        val subscriptionFlow = subscriptionInfoUseCase.subscription.asFlow().distinctUntilChanged()
        return combineData(
            subscriptionFlow,
            subscriptionFlow.flatMapLatestDataState { fetchProductsDetails(it) },
            configurationUseCase.inAppPurchase.asFlow().map { it.getDataStateValue() }
        ) { subscription, products, configuration ->
            val productSKU = subscription.subscriptionIds.firstOrNull()
            // Only the first subscription id picks the product. With ids [a, b] and products for
            // both, the product for a is used, and an empty id list gives no product.
            val product = if (productSKU != null)
                products.find { it.sku == productSKU }
            else
                null

            // The plan is looked up by the matched product's SKU, so it is null whenever no
            // product matched.
            AggregatedSubscriptionData(
                subscription,
                product,
                product?.sku?.let { sku -> configuration.subscriptionPlans.find { it.productSKU == sku } },
                configuration
            )
        }.withPreviousDataStateValue().distinctUntilChanged()
    }
}
