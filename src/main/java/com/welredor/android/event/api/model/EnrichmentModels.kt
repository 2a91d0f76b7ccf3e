package com.welredor.android.event.api.model

import com.squareup.moshi.Json

/**
 * Where the device is and who connects it, as the event API reports it.
 */
data class GeoIspInformation(
    val country: String?,
    val region: String?,
    val city: String?,
    val isp: String?,
)

/**
 * The concepts and categories the language service found on a page.
 */
data class WatsonInformation(
    val categories: List<String>?,
    val concepts: List<String>?,
)

/**
 * One event as the event API takes it.
 */
data class PublishedEvent(
    val name: String,
    val time: Long,
    @Json(name = "user_id") val userId: String,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "view_id") val viewId: String?,
    val type: String,
    val url: String?,
    val properties: Map<String, Any>,
)

data class PublishEventsBody(val events: List<PublishedEvent>)
