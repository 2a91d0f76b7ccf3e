package com.evtara.media.um.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so any missing key fails decoding.
 */
@Serializable
data class IAPPlan(
    val billingCycleType: String,
    val brandName: String,
    val rank: Int,
    val bundleStorePlanSku: String,
    val storeName: String,
    val entitlements: List<String>
)
