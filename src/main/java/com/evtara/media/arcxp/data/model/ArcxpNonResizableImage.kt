/*
 * Image with one fixed URL: width and height are ignored, and the URL is returned unless
 * neverUseSourceImage asks for null.
 */
package com.evtara.media.arcxp.data.model

internal data class ArcxpNonResizableImage(
    val url: String,
) : ArcxpResizableImage {
    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? =
        if (neverUseSourceImage) {
            null
        } else {
            url
        }

    override val sourceImageUrl: String = url
}
