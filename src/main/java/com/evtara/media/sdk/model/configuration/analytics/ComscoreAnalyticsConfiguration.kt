/*
 * Holds a single enabled flag, defaulting to true, that can go through both kotlinx and Java
 * serialization.
 */
package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
data class ComscoreAnalyticsConfiguration(
    val enabled: Boolean = true,
) : java.io.Serializable
