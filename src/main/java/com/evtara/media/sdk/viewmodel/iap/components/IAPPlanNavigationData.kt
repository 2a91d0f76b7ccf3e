/*
 * Holds one plan's SKU, title, description, price and subscription context as a single
 * serializable value.
 */
package com.evtara.media.sdk.viewmodel.iap.components

import com.evtara.media.um.dtc.subscribe.UmSubscriptionContext as IAPSubscriptionContext
import kotlinx.serialization.Serializable

/**
 * Serializing this class requires the aliased subscription context type to be serializable too.
 */
@Serializable
data class IAPPlanNavigationData(
    val sku: String,
    val title: String,
    val description: String,
    val price: Double,
    val context: IAPSubscriptionContext
)
