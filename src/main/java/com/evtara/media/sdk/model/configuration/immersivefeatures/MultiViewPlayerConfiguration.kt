/*
 * Holds the multi-view player's concurrency pulse in milliseconds, defaulting to zero.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

@Serializable
data class MultiViewPlayerConfiguration(
    val concurrencyPulseMs: Int = 0,
) : java.io.Serializable
