/*
 * One model entry with an id, a data preference read from data_preference, and double weights.
 */
package com.welredor.android.lookalike.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookalikeModel (
    val id: String,
    @Json(name = "data_preference")
    val dataPreference: String,
    val weights: Map<String, Double>
)
