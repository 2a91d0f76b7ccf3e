/*
 * Holds venue settings for immersive features: two nullable base URLs, a kiosk API version that
 * defaults to V3, and a string list that defaults to empty.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

/**
 * Instances can go through both kotlinx.serialization and Java serialization.
 */
@Serializable
data class VenueConfiguration(
    val fd4DSSServiceBaseUrl: String?,
    val fdKioskApiBaseUrl: String?,
    val fdKioskApiVersion: FDKioskApiVersion = FDKioskApiVersion.V3,
    val showBell5GLogoForSports: List<String> = listOf(),
) : java.io.Serializable
