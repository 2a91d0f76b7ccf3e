/*
 * Serializable model of one ad in a license-server timeline, holding its event callbacks and
 * verifications.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Because verifications defaults to null, kotlinx decoding accepts payloads that omit that field.
 */
@Serializable
@Instrumented
data class LicenseServerTimelineAd(
    val adId: String,
    val sequence: Int,
    val duration: Double,
    val eventCallbacks: List<LicenseServerTimelineAdEventCallback>,
    val verifications: List<LicenseServerTimelineAdVerification>? = null,
)
