package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.Serializable

/**
 * Data class representing a stat label configuration for sports statistics display.
 */
@Serializable
data class StatLabel(
    val name: String,
    val label: String,
) : java.io.Serializable
