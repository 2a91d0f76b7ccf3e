/*
 * Serializable reply; a missing value decodes as null and a missing restport decodes as 7070.
 */
package com.evtara.media.sdk.model.zaldenex.v3

import kotlinx.serialization.Serializable

@Serializable
data class FDV3UrlResponse(
    val results: String,
    val value: String? = null,
    val restport: Int = 7070
)
{
    companion object
    {
        const val SUCCESS_VALUE = "success"
    }
}
