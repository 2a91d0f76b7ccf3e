/*
 * Carries QoS analytics settings as a Serializable value, with analytics disabled by default.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class QosAnalytics(
    val isEnabled: Boolean = false,
    val adsTracking: Boolean = false,
    val heartbeatFrequency: Long = 30000,
    val activePercentage: Float = 1.0f
) : Serializable
