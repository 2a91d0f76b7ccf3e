/*
 * Holds Adobe Analytics settings that kotlinx.serialization can decode and Java can serialize.
 */
package com.evtara.media.sdk.model.configuration.analytics

import kotlinx.serialization.Serializable

@Serializable
data class AdobeAnalyticsConfiguration(
    val enabled: Boolean,
    val rsids: String,
    val server: String,
    val ssl: Boolean
) : java.io.Serializable
