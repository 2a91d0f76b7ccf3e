/*
 * Holds what an inline player is given: the content id, a live flag, the authentication
 * requirement and an optional channel affiliate.
 */
package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.player.model.AxisContentId

public data class InlinePlayerMetaData(
    val videoId: AxisContentId,
    val isLive: Boolean,
    val inlinePlayerAuthenticationRequirement: InlinePlayerAuthenticationRequirement,
    val channelAffiliate: String?
)
