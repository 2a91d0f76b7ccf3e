/*
 * Holds optional image overlay styling, each value paired with a fallback fixed at construction:
 * icon size 24, a default text style, a 16-size live label, and the label shown.
 */
package com.evtara.media.feed.viewmodel.content

data class ImageOverlayStyle(
    val iconSize: Float? = null,
    val label: FeedTextStyle? = null,
    val liveLabel: FeedTextStyle? = null,
    val showLabel: Boolean? = null
) {
    val iconSizeOrDefault: Float = iconSize ?: DEFAULT_ICON_SIZE

    val labelOrDefault: FeedTextStyle = label ?: FeedTextStyle()

    val liveLabelOrDefault: FeedTextStyle = liveLabel ?: FeedTextStyle(16.0f)

    val showLabelOrDefault: Boolean = showLabel ?: true

    private companion object {
        @Deprecated("Only used by the legacy feed compose, this default is already declared in the Figma design.")
        const val DEFAULT_ICON_SIZE: Float = 24.0f
    }
}
