/*
 * Holds publisher credentials, two endpoint URLs and an on/off flag, serializable by
 * kotlinx.serialization and Java serialization.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * Decoded input that omits enabled gets false, so the feature stays off.
 */
@Serializable
data class SmartIdConfiguration(
    val publisherId: String,
    val apiKey: String,
    val apiSecret: String,
    val baseUrl: String,
    val ipResolutionUrl: String,
    val enabled: Boolean = false
): java.io.Serializable
