package com.evtara.media.sdk.model.configuration.analytics

import kotlinx.serialization.Serializable

/**
 * Krux configuration information.
 *
 * @property id The configuration id.
 */
@Serializable
data class KruxAnalyticsConfiguration(
    val id: String
) : java.io.Serializable
