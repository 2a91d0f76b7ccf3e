/*
 * Story display settings with no defaults, so every flag must be passed.
 */
package com.evtara.media.feed.usecase.model

/**
 * showBottomBorder is the only field that does not override a FeedSettings member.
 */
data class StorySettings(override val imageRatio: FeedImageAspectRatio,
                         override val showOverline: Boolean,
                         override val showDescription: Boolean,
                         override val showHeadline: Boolean,
                         override val showDate: Boolean,
                         override val showByline: Boolean,
                         override val showImage: Boolean,
                         val showBottomBorder: Boolean) : FeedSettings
