/*
 * Holds the cohorts, activations and free-form contextual data read from JSON, with segmentation
 * off unless the payload sets it.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualState(
    val cohorts: List<String>?,
    val activations: Map<String, List<String>>?,
    @Json(name = "contextual_data") val contextualData: Map<String, Any?>?,
    @Json(name = "requires_segmentation") val requiresSegmentation: Boolean = false
)
