package com.evtara.media.um.model

/**
 * A product as the store describes it; the store's own object is kept in [nativeProduct] to buy it.
 */
data class InAppPurchaseProduct(
    val nativeProduct: Any,
    val productIdentifier: String,
    val productNumericPrice: Double,
    val priceLocale: String,
    val localizedTitle: String,
    val localizedDescription: String,
    val currencyCode: String?,
    val subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
) {
    val sku: String
        get() = productIdentifier

    val price: Double
        get() = productNumericPrice

    val priceLocaleIdentifier: String
        get() = priceLocale
}

/**
 * The length of one billing period, e.g. 6 MONTH.
 */
data class InAppPurchaseProductSubscriptionPeriod(
    val numberOfUnits: Int,
    val unit: InAppPurchasePeriodUnit,
)

enum class InAppPurchasePeriodUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
