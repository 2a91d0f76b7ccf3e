/*
 * Models, as a serializable sealed set, which subscription plans to show: all plans, the current
 * plan, or other plans narrowed by a filter key and entitlement names.
 */
package com.evtara.media.sdk.viewmodel.iap

import kotlinx.serialization.Serializable

/**
 * Sealed interface for filter between product
 */

@Serializable
sealed interface IAPSubscriptionFilter {
    @Serializable
    object AllPlans : IAPSubscriptionFilter

    @Serializable
    object CurrentPlan : IAPSubscriptionFilter

    /**
     * Defaults to filtering by product SKU with an empty entitlements list; the list is nullable,
     * so null and empty are distinct values.
     */
    @Serializable
    data class OtherPlans(
        val filterBy: FilterKey = FilterKey.PRODUCT_SKU,
        val entitlements: List<String>? = emptyList()
    ) : IAPSubscriptionFilter {
        /**
         * Enum class for key part of filter
         */
        @Serializable
        enum class FilterKey {
            PRODUCT_SKU, ENTITLEMENTS, PRODUCT_SKU_AND_ENTITLEMENTS
        }
    }
}
