package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig

/**
 * This when is exhaustive, so a new config subtype needs a name here.
 */
private fun ArcxpListContentConfig.typeName(): String = when (this) {
    is ArcxpListContentConfig.Axis -> "axis-collection"
    is ArcxpListContentConfig.ArcxpCollection -> "arcxp-collection"
    is ArcxpListContentConfig.ArcxpSection -> "arcxp-section"
    // Unknown gives an empty name instead of throwing.
    ArcxpListContentConfig.Unknown -> ""
}
