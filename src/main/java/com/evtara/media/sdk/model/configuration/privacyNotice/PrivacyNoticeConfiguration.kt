/*
 * Holds the privacy notice as a serializable list of sections; a missing list decodes as empty.
 */
package com.evtara.media.sdk.model.configuration.privacyNotice

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class PrivacyNoticeConfiguration(
    val sections: List<PrivacyNoticeSection> = emptyList()
)
