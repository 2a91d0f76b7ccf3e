package com.evtara.media.smartid.internal

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response containing the Smart ID.
 */
@Serializable
@Instrumented
internal data class SmartIdResponse(
    /**
     * Indicates whether a consent popup should be displayed to the user.
     */
    val showConsentPopup: Boolean,

    /**
     * The Smart ID.
     */
    @SerialName("smart_id")
    val smartId: String,
)
