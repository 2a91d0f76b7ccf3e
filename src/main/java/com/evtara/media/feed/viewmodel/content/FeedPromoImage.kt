package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * A feed item's promo image, with the overlay a video or live item shows on it.
 */
data class FeedPromoImage(
    val image: FeedImage,
    val overlay: FeedPromoImageOverlay? = null,
)

/**
 * The status icon (play, live or lock) drawn on a promo image, with an optional label such as the
 * duration or the live mark.
 */
data class FeedPromoImageOverlay(
    val statusIcon: PilotLocalImageContent,
    val label: String? = null,
    val type: FeedPromoImageOverlayType = FeedPromoImageOverlayType.NONE,
)

enum class FeedPromoImageOverlayType {
    NONE,
    LIVE;

    val isLive: Boolean
        get() = this == LIVE
}
