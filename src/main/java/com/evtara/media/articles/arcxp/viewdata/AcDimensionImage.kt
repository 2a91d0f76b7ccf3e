/*
 * Adapts an ArcxpResizableImage to the AcResizableImage interface by forwarding the source URL and
 * sized URL requests to the wrapped image.
 */
package com.evtara.media.articles.arcxp.viewdata

import com.evtara.media.arcxp.data.model.ArcxpResizableImage
import com.evtara.media.articles.viewmodel.image.AcResizableImage

internal class AcDimensionImage(
    private val arcxpResizableImage: ArcxpResizableImage
) : AcResizableImage {

    override val sourceImageUrl = arcxpResizableImage.sourceImageUrl

    override fun imageUrl(width: Int?, height: Int?) = arcxpResizableImage.imageUrl(width, height)

    /**
     * Equality, hash and string form all come from the wrapped image, so two adapters match only
     * when their wrapped images are equal.
     */
    override fun equals(other: Any?) = other is AcDimensionImage
        && arcxpResizableImage == other.arcxpResizableImage

    override fun hashCode() = arcxpResizableImage.hashCode()

    override fun toString() = "AcDimensionImage(arcxpResizableImage=$arcxpResizableImage)"
}
