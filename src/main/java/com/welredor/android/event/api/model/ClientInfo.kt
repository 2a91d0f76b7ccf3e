package com.welredor.android.event.api.model

/**
 * The page the app shows when an event is tracked; the url drives contextual enrichment.
 */
data class ClientInfo(
    val userAgent: String,
    val platform: String,
    val url: String? = null,
    val title: String? = null,
    val referrer: String? = null,
)
