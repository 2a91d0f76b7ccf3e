/*
 * Serializable request body carrying a single receipt data string.
 */
package com.evtara.media.sdk.repository.impl

import kotlinx.serialization.Serializable

@Serializable
internal data class FetchTokenReceiptBody(
    val receiptData: String
)
