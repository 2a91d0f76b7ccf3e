/*
 * Serializable subscription purchase record with optional dates and order details.
 */
package com.evtara.media.um.model

import kotlinx.serialization.Serializable
import kotlin.time.Instant as DateTime

/**
 * Decoding requires only productSku; absent fields become null.
 */
@Serializable
data class SubscriptionItem(
    val expirationDate: DateTime? = null,
    val productSku: String,
    val purchaseDate: DateTime? = null,
    val billingCycleType: String? = null,
    val orderNumber: String? = null,
    val orderTypeName: String? = null
)
