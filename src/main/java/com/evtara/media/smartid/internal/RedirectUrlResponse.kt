package com.evtara.media.smartid.internal

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Response containing the redirect URL.
 */
@Serializable
@Instrumented
internal data class RedirectUrlResponse(
    /**
     * The redirect URL.
     */
    val redirectUrl: String,
)
