package com.evtara.media.sdk.model.configuration.videoplayerpage

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Adaptive Image model.
 */
@Serializable
data class AdaptiveImage(
    val type: String = "main",
    val url: String,
    val width: Int? = null,
    val height: Int? = null
) {
    /**
     * Whether the adaptive image [type] is "default".
     */
    @Transient
    val default = type == "default"

    /**
     * In certain cases the pixel width cannot be provided. In this case, assume the pixel width is
     * specified by the type.
     */
    @Transient
    val assumedWidth = width ?: type.filter { it.isDigit() }.toIntOrNull()

    companion object {
        // Matched by type in highestQualityImage; with no width given, its digits give an
        // assumedWidth of 980.
        const val LANDSCAPE_980 = "landscape_980"
    }
}

/**
 * Returns the [AdaptiveImage] that has the closest [AdaptiveImage.assumedWidth] to the provided [width].
 *
 * Prefers the smallest possible image that is equal to or larger than the provided [width].
 * If there is no image that is at least [width] in size, gets the largest one. If there is
 * no viable candidate, gets the first image.
 *
 * If [width] is 0, gets the highest quality image as per [highestQualityImage].
 */
fun List<AdaptiveImage>.closestToWidth(width: Int): AdaptiveImage? = if (width == 0) {
    // Matches by type only, ignoring any widths.
    highestQualityImage()
} else {
    // Images without an assumed width sort first, so they are returned only when no image has one.
    // For widths 320, 640 and 1280, asking for 700 gives 1280, and asking for 2000 also gives
    // 1280. An empty list yields null.
    sortedBy { it.assumedWidth }.let { sortedImages ->
        sortedImages.firstOrNull { it.assumedWidth?.let { assumedWidth -> assumedWidth >= width } == true }
            ?: sortedImages.lastOrNull()
            ?: firstOrNull()
    }
}

/**
 * Gets the [AdaptiveImage.LANDSCAPE_980] image, or if it's not available the first image.
 */
fun List<AdaptiveImage>.highestQualityImage(): AdaptiveImage? =
    firstOrNull { it.type == AdaptiveImage.LANDSCAPE_980 } ?: firstOrNull()
