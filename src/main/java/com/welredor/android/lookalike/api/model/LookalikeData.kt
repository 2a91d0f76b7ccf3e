/*
 * Wraps a list of LookalikeModel entries for JSON serialization.
 */
package com.welredor.android.lookalike.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookalikeData (
    val models: List<LookalikeModel>
)
