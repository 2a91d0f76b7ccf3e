package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackResourceCodesAuthenticationAction

/**
 * The header over an immersive event: its texts, the button's icon (a lock while the viewer lacks
 * the entitlement) and what the button starts.
 */
data class ImmersiveARHeaderViewData(
    val title: String,
    val subtitle: String?,
    val buttonTitle: String,
    val icon: ZenvaZoImageResources,
    val action: PlaybackResourceCodesAuthenticationAction
)
