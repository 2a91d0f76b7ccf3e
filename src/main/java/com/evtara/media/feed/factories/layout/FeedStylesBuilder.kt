/*
 * Collects the style settings for one breakpoint and packs them into a FeedItemStyles. Each text
 * section and the image overlay is configured by running its block on a fresh nested builder and
 * storing what that builder returns. Layout values are set directly. Every field starts as null
 * and stays null unless its setter is called, so build passes null for anything left out.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle

@FeedStylesheetDsl
internal class FeedStylesBuilder {
    private var overlineStyle: FeedTextStyle? = null
    private var headlineStyle: FeedTextStyle? = null
    private var descriptionStyle: FeedTextStyle? = null
    private var displayDateAndBylineStyle: FeedTextStyle? = null

    private var itemDistribution: FeedItemDistribution? = null
    private var imageAspectRatio: FeedAspectRatio? = null
    private var imageHorizontalWeight: Float? = null

    private var imageOverlayStyle: ImageOverlayStyle? = null

    /**
     * Each call replaces the stored style whole. It is not merged with an earlier call, so calling
     * overline twice keeps only the second block's settings.
     */
    fun overline(block: FeedTextStyleBuilder.() -> Unit) {
        overlineStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun headline(block: FeedTextStyleBuilder.() -> Unit) {
        headlineStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun description(block: FeedTextStyleBuilder.() -> Unit) {
        descriptionStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun displayDateAndByline(block: FeedTextStyleBuilder.() -> Unit) {
        displayDateAndBylineStyle = FeedTextStyleBuilder().apply(block).build()
    }

    fun imageOverlay(block: FeedImageOverlayStyleBuilder.() -> Unit) {
        imageOverlayStyle = FeedImageOverlayStyleBuilder().apply(block).build()
    }

    // ITEM LAYOUT

    fun itemDistribution(itemDistribution: FeedItemDistribution) {
        this.itemDistribution = itemDistribution
    }

    fun imageAspectRatio(imageAspectRatio: FeedAspectRatio) {
        this.imageAspectRatio = imageAspectRatio
    }

    fun imageHorizontalWeight(imageHorizontalWeight: Float) {
        this.imageHorizontalWeight = imageHorizontalWeight
    }

    /**
     * Each call makes a new FeedItemStyles from the current field values, and the builder can
     * still be changed afterwards.
     */
    fun build(): FeedItemStyles {
        return FeedItemStyles(
            itemDistribution = itemDistribution,
            imageAspectRatio = imageAspectRatio,
            imageHorizontalWeight = imageHorizontalWeight,
            overline = overlineStyle,
            headline = headlineStyle,
            description = descriptionStyle,
            displayDateAndByline = displayDateAndBylineStyle,
            imageOverlayStyle = imageOverlayStyle
        )
    }
}
