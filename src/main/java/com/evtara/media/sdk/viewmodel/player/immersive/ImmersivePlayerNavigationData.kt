/*
 * Callers must supply isLive, multiViewContentId, thumbnailUrl and gameStatusNavigationData; the
 * other fields default to null or false.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import kotlinx.serialization.Serializable

/**
 * Serializable, so every property type, including Sport and GameStatusNavigationData, needs a
 * serializer.
 */
@Serializable
data class ImmersivePlayerNavigationData(
    val isLive: Boolean,
    val multiViewContentId: Int,
    val thumbnailUrl: String?,
    val venueId: Int? = null,
    val timeSliceContentId: Int? = null,
    val sportType: Sport? = null,
    val skipNetworkValidations: Boolean = false,
    val gameStatusNavigationData: GameStatusNavigationData
)
