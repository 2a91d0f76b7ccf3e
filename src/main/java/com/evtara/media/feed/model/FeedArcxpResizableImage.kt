/*
 * Adapts an ArcxpResizableImage to the FeedResizableImage interface by forwarding both members to
 * the wrapped image.
 */
package com.evtara.media.feed.model

import com.evtara.media.arcxp.data.model.ArcxpResizableImage

internal data class FeedArcxpResizableImage(
    private val arcxpResizableImage: ArcxpResizableImage,
) : FeedResizableImage {
    /**
     * Evaluated once at construction, not on each access.
     */
    override val sourceImageUrl: String = arcxpResizableImage.sourceImageUrl

    override fun imageUrl(
        width: Int?,
        height: Int?,
        neverUseSourceImage: Boolean,
    ): String? = arcxpResizableImage.imageUrl(width, height, neverUseSourceImage)
}
