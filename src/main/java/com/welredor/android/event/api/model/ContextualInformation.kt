package com.welredor.android.event.api.model

import com.squareup.moshi.Json

/**
 * What the contextual service knows of a page: its cohorts and ad activations, and data to add
 * to the event.
 */
data class ContextualInformation(
    val cohorts: List<String>?,
    val activations: Map<String, List<String>>?,
    @Json(name = "contextual_data") val contextualData: Map<String, Any?>?,
)

/**
 * Asks the contextual service to segment a page, given its url and the event's properties.
 */
data class ContextualInformationRequest(
    val url: String,
    val properties: Map<String, Any>?,
)
