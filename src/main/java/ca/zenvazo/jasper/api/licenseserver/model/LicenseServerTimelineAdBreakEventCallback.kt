/*
 * Serializable model pairing an ad-break event name with its callback URL.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class LicenseServerTimelineAdBreakEventCallback(
    @SerialName("@event")
    val name: String?,

    @SerialName("content")
    val url: String?,
)
