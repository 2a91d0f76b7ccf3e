package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

/**
 * Every URL defaults to null, so any subset may be absent from the decoded payload; callers must
 * handle each one missing.
 */
@Serializable
data class InformationLinksConfiguration(
    /**
     * The URL for the customer eligibility page/portal.
     */
    val customerEligibilityUrl: String? = null,
    /**
     * The URL for the network performance page/portal.
     */
    val networkPerformanceUrl: String? = null,
    /**
     * The URL for the cellular data usage page/portal.
     */
    val cellularDataUsageUrl: String? = null,
    /**
     * The URL for the immersive data information page/portal.
     */
    val immersiveDataInformationUrl: String? = null
): java.io.Serializable
