package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.Json

/**
 * The ad activations a classification model gives, by ad platform.
 */
data class ClmSegmentationResponse(
    val gam: List<String>?,
    @Json(name = "xandr_ssp") val xandrSsp: List<String>?,
)
