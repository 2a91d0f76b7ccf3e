/*
 * Serializable response pairing success and fail URLs with a list of BduProvider entries.
 */
package com.evtara.media.um.model.response

import com.evtara.media.um.model.BduProvider
import kotlinx.serialization.Serializable

@Serializable
data class FetchBduProvidersResponse(
    val successUrl: String,
    val failUrl: String,
    val bdus: List<BduProvider>
)
