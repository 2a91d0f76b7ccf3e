/*
 * Declares the mParticle analytics contract: identity login and sign-out, user attributes, and
 * product, screen and custom events, with nested types for product actions and items.
 */
package com.evtara.media.sdk.usecase.analytics.provider

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Handles all mParticle functionality.
 * - Identity
 * - Commerce event
 * - Screen event
 * - Custom events
 */
@Instrumented
interface MParticleAnalyticsProvider : AnalyticsProvider {

    /**
     * Identity a User for mParticle.
     */
    fun identityLogin(email: String, customerId: String, customAttributes: Map<String, Any> = emptyMap())


    fun identitySignOut()

    fun updateUserAttributes(customAttributes: Map<String, Any>)

    /**
     * Transaction ID and checkout step default to null and attributes to an empty map, so callers
     * pass only what the action needs.
     */
    fun logProductEvent(
        action: ProductAction,
        products: List<Product>,
        transactionId: String? = null,
        checkoutStep: Int? = null,
        attributes: Map<String, String> = emptyMap()
    )

    fun logScreenEvent(eventName: String, attributes: Map<String, String> = emptyMap())

    fun logEvent(
        eventName: String, eventType: MParticleEventType,
        attributes: Map<String, String> = emptyMap()
    )

    @Instrumented
    enum class ProductAction {
        CHECKOUT,
        PURCHASE
    }

    /**
     * Variant is the only nullable product field.
     */
    @Instrumented
    data class Product(val name: String, val sku: String, val price: Double, val variant: String?)
}
