package com.evtara.media.sdk.model.fdcyclops

import kotlinx.serialization.Serializable

/**
 * model as a response for Cyclops Url
 */

@Serializable
data class UrlResponse(val results: String, val value : String? = null, val restport: Int = 7070)
