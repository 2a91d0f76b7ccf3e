package com.evtara.media.um.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscription(
    val storeName: String,
    val subscriptionItems: List<SubscriptionItem> = emptyList(),
    val storeProductId: String? = null,
    val subscriberId: String? = null,
    val subscriptionId: String? = null
) {
    /**
     * Compares ignoring letter case, so "Google" matches "google".
     */
    fun matchesStoreName(iapStoreName: String): Boolean {
        return iapStoreName.lowercase() == storeName.lowercase()
    }

    /**
     * True when the subscription was bought in the app store of [platform] (its store name, such
     * as "GOOGLE").
     */
    fun isIAP(platform: String): Boolean = matchesStoreName(platform)
}
