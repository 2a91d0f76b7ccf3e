/*
 * Serializable envelope holding an FDV4Content under the data key.
 */
package com.evtara.media.sdk.model.zaldenex.v4

import kotlinx.serialization.Serializable

@Serializable
data class FDV4ContentResponse(
    val data: FDV4Content
)
