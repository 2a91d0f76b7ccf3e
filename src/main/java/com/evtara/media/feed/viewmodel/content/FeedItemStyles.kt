package com.evtara.media.feed.viewmodel.content

/**
 * How a feed item lays out its image and texts. Unset values stay null so a parent layout can
 * fill them in (see mergeWith); the OrDefault values are what is shown.
 */
data class FeedItemStyles(
    val itemDistribution: FeedItemDistribution? = null,
    val imageAspectRatio: FeedAspectRatio? = null,
    val imageHorizontalWeight: Float? = null,
    val overline: FeedTextStyle? = null,
    val headline: FeedTextStyle? = null,
    val description: FeedTextStyle? = null,
    val displayDateAndByline: FeedTextStyle? = null,
    val imageOverlayStyle: ImageOverlayStyle? = null,
) {
    val itemDistributionOrDefault: FeedItemDistribution
        get() = itemDistribution ?: FeedItemDistribution.VERTICAL

    /**
     * The image's share of a horizontal item; it stays between 0 and 1 exclusive.
     */
    val imageHorizontalWeightOrDefault: Float
        get() = imageHorizontalWeight ?: 0.4f

    val overlineOrDefault: FeedTextStyle
        get() = overline ?: FeedTextStyle()

    val headlineOrDefault: FeedTextStyle
        get() = headline ?: FeedTextStyle()

    val descriptionOrDefault: FeedTextStyle
        get() = description ?: FeedTextStyle()

    val displayDateAndBylineOrDefault: FeedTextStyle
        get() = displayDateAndByline ?: FeedTextStyle()

    val imageOverlayStyleOrDefault: ImageOverlayStyle
        get() = imageOverlayStyle ?: ImageOverlayStyle()
}
