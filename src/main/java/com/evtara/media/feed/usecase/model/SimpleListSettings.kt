/*
 * Feed display settings for simple lists, where only imageRatio must be given.
 */
package com.evtara.media.feed.usecase.model

/**
 * Defaults show the image, headline and date and hide the overline, description and byline.
 */
data class SimpleListSettings(override val imageRatio: FeedImageAspectRatio,
                              override val showImage: Boolean = true,
                              override val showHeadline: Boolean = true,
                              override val showDate: Boolean = true,
                              override val showOverline: Boolean = false,
                              override val showDescription: Boolean = false,
                              override val showByline: Boolean = false
) : FeedSettings
