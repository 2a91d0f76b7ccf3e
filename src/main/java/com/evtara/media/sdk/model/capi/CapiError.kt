package com.evtara.media.sdk.model.capi

import kotlinx.serialization.Serializable

/**
 * The body CAPI sends with a refused request: its sub-code, e.g. "403.71".
 */
@Serializable
data class CapiError(
    val errorCode: String? = null,
)
