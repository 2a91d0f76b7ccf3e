/*
 * Feed display settings for standard lists.
 */
package com.evtara.media.feed.usecase.model

/**
 * Overline, description and date have no defaults; headline and image default to shown and byline
 * to hidden.
 */
data class StandardListSettings(override val imageRatio: FeedImageAspectRatio,
                                override val showOverline: Boolean,
                                override val showDescription: Boolean,
                                override val showDate: Boolean,
                                override val showHeadline: Boolean = true,
                                override val showByline: Boolean = false,
                                override val showImage: Boolean = true
) : FeedSettings
