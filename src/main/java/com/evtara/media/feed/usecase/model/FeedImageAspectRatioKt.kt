/*
 * Parses a nullable ratio string such as "16:9" or "4x3" into a FeedImageAspectRatio, returning
 * Auto for null, "auto", "none" or anything unparsable.
 */
package com.evtara.media.feed.usecase.model

fun String?.toAspectRatio(): FeedImageAspectRatio = when {
    this == null -> FeedImageAspectRatio.Auto
    equals("auto", ignoreCase = true) -> FeedImageAspectRatio.Auto
    equals("none", ignoreCase = true) -> FeedImageAspectRatio.Auto
    contains("x") || contains(":") -> {
        // Both separators split, so "16:9" yields Ratio(16, 9) but "4x3:2" gives three parts and
        // falls back to Auto.
        val parts = split("x", ":")
        if (parts.size == 2) {
            // Values with spaces, such as " 9", give null here and so Auto.
            val width = parts[0].toIntOrNull()
            val height = parts[1].toIntOrNull()
            if (width != null && height != null) {
                FeedImageAspectRatio.Ratio(width, height)
            } else {
                FeedImageAspectRatio.Auto
            }
        } else {
            FeedImageAspectRatio.Auto
        }
    }
    else -> FeedImageAspectRatio.Auto
}
