/*
 * Serializable store plan record with its rank and entitlement list.
 */
package com.evtara.media.um.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key sku maps onto bundleStorePlanSku.
 */
@Serializable
data class IAPPlan(
    val billingCycleType: String,
    val brandName: String,
    val rank: Int,
    @SerialName("sku")
    val bundleStorePlanSku: String,
    val storeName: String,
    val entitlements: List<String>
)
