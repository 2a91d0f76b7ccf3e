/*
 * Supplies an AcResizableImage backed by one fixed URL, for images that cannot be requested at
 * other sizes.
 */
package com.evtara.media.articles.arcxp.viewdata

import com.evtara.media.articles.viewmodel.image.AcResizableImage

/**
 * A non-resizable image
 */
class AcNonResizableImage(
    private val url: String
) : AcResizableImage {

    override val sourceImageUrl = url

    /**
     * Width and height are ignored, so every requested size, null included, returns the same URL
     * as sourceImageUrl.
     */
    override fun imageUrl(width: Int?, height: Int?) = url

    override fun equals(other: Any?): Boolean {
        return other is AcNonResizableImage
            && url == other.url
    }

    override fun hashCode() = url.hashCode()

    override fun toString() = "AcNonResizableImage(url='$url')"
}
