/*
 * Serializable wrapper whose single content field holds an FDV3Content value.
 */
package com.evtara.media.sdk.model.zaldenex.v3

import kotlinx.serialization.Serializable

@Serializable
internal data class FDV3ContentResponse(
    val content: FDV3Content
)
