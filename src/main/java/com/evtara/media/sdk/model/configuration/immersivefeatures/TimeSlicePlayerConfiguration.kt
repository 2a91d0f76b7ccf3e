/*
 * Holds time-slice player settings: a concurrency pulse in milliseconds, optional live and VOD
 * logo settings, and venue settings keyed by name.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input with any of its keys missing.
 */
@Serializable
data class TimeSlicePlayerConfiguration(
    val concurrencyPulseMs: Int = 0,
    val liveLogosDurationSeconds: ImmersiveLogosConfiguration? = null,
    val vodLogosDurationSeconds: ImmersiveLogosConfiguration? = null,
    val venues: Map<String, VenueConfiguration>? = null,
) : java.io.Serializable
