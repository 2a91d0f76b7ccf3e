package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, like the other request bodies.
 */
@Serializable
data class GoogleRestorePurchaseBody(
    val packageName: String,
    val subscriptionId: String,
    val token: String,
    val version: String,
    val signature: String,
)
