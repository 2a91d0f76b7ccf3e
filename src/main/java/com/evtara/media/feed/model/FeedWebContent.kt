package com.evtara.media.feed.model

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Equality includes both callbacks, so two instances with identical content but different lambda
 * instances are unequal.
 */
@Instrumented
data class FeedWebContent(
    val html: String,

    /**
     * The URL used for relative links.
     */
    val baseUrl: String? = null,

    /**
     * IANA standard MIME type, e.g. "text/html".
     */
    val mimeType: String? = null,
    val isHardwareAccelerated: Boolean = false,
    val onNavigateToUrl: (url: String) -> Boolean,
    val onLocationPermissionRequest: suspend () -> Boolean,
)
