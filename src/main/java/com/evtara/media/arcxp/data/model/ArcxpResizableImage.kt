/*
 * Shared contract for images that can produce a URL sized to requested dimensions, plus their
 * original source URL.
 */
package com.evtara.media.arcxp.data.model

sealed interface ArcxpResizableImage {

    fun imageUrl(
        width: Int?,
        height: Int?,
        neverUseSourceImage: Boolean = false,
    ): String?

    val sourceImageUrl: String
}
