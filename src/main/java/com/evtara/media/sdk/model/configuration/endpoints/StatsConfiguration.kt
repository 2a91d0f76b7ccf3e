package com.evtara.media.sdk.model.configuration.endpoints

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Data class representing API key configuration.
 *
 * The @OverrideSerializer annotation marks this class for override serialization.
 * The override logic is defined in StatsConfigurationOverrideSerializer.kt.
 *
 * @property apiKey The API key for authentication
 */
@OverrideSerializer
@Serializable
data class StatsConfiguration(val apiKey: String = "")
