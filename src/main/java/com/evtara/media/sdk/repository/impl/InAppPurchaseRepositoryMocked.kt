/*
 * Builds in-app purchase product listings from the configured subscription plans rather than from
 * a store, giving each plan a random price and a random subscription period. fetchProductsDetails
 * combines the configuration stream with the current language and maps each combined pair to a
 * whole new list. Because of this, prices and periods are drawn again on every emission, and the
 * same product can show different values from one emission to the next.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.um.model.InAppPurchasePeriodUnit
import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.random.Random

@Instrumented
class InAppPurchaseRepositoryMocked(
    private val configurationRepository: ConfigurationRepository,
    private val multiLanguageI18N: MultiLanguageI18N
) : InAppPurchaseRepository {

    override var pendingTransactionCallback: ((InAppPurchaseTransaction) -> Unit)? = null

    /**
     * Each combined configuration/language pair becomes one data state. When the configuration has
     * no in-app purchase section or no plans, the result is an empty list rather than an error.
     */
    override fun fetchProductsDetails(
        productsIds: List<String>,
        dataSourceRequestType: DataSourceRequest.Type
    ): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>> {
        return safeCombine(
            configurationRepository.configuration,
            multiLanguageI18N.language
        ).map { (configuration, language) ->
            DataState.data(
                configuration.inAppPurchase?.subscriptionPlans?.map {
                    // Each plan maps to exactly one product: the SKU, name and description come
                    // from the plan, with text translated into the emitted language. nativeProduct
                    // is a fresh plain object that carries no store data.
                    InAppPurchaseProduct(
                        nativeProduct = Any(),
                        productIdentifier = it.productSKU,
                        productNumericPrice = randomPrice(),
                        priceLocale = "fr-CA",
                        localizedTitle = it.name.getTranslatedValue(language),
                        localizedDescription = it.description.getTranslatedValue(language),
                        currencyCode = "g",
                        subscriptionPeriod = randomSubscriptionPeriod()
                    )
                } ?: emptyList()
            )
        }
    }

    /**
     * Picks one of three units with equal odds, then a count from a range set by that unit. The
     * ranges are 1–9 days, 1–12 months or 1–4 years, because the upper bound of nextInt is
     * exclusive. For example, drawing 1 and then 12 gives a 12-month period.
     */
    private fun randomSubscriptionPeriod(): InAppPurchaseProductSubscriptionPeriod {
        // nextInt(3) yields only 0, 1 or 2, so the else branch exists only to make the when
        // exhaustive.
        return when (kotlin.random.Random.nextInt(3)) {
            0 -> InAppPurchaseProductSubscriptionPeriod(
                Random.nextInt(1, 10),
                InAppPurchasePeriodUnit.DAY
            )
            1 -> InAppPurchaseProductSubscriptionPeriod(
                Random.nextInt(1, 13),
                InAppPurchasePeriodUnit.MONTH
            )
            2 -> InAppPurchaseProductSubscriptionPeriod(
                Random.nextInt(1, 5),
                InAppPurchasePeriodUnit.YEAR
            )
            else -> throw IllegalStateException()
        }
    }

    /**
     * Returns a value in [0.99, 100.0) with no rounding, so prices such as 42.3718 can appear.
     */
    private fun randomPrice(): Double {
        return Random.nextDouble(0.99, 100.0)
    }

    override fun restorePurchases(): Publisher<DataState<InAppRestoreTransaction, Throwable>> {
        return Publishers.just(DataState.Error(Throwable("Not implemented")))
    }


    override fun buyProduct(
        nativeProduct: Any,
        umAccountId: String,
        subscriptionPlanTiers: Map<String, Int>
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>> {
        return Publishers.just(DataState.Error(Throwable("Not implemented")))
    }

    override fun completeTransaction(nativeTransaction: Any) {}
}
