/*
 * Picks between a full-size URL and an optional thumbnail by requested width only; the height
 * argument is ignored.
 */
package com.evtara.media.arcxp.data.model

data class ArcxpResizerV1Image(
    private val url: String,
    private val thumbnailUrl: String?,
) : ArcxpResizableImage {

    override val sourceImageUrl: String = url

    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? {
        return when {
            width == null -> if (neverUseSourceImage) null else url

            // Width 400 gets the thumbnail when one exists; width 800 falls through to url, or
            // null when neverUseSourceImage is set.
            thumbnailUrl != null && width <= 600.0f -> thumbnailUrl

            else -> if (neverUseSourceImage) null else url
        }
    }

    private companion object
}
