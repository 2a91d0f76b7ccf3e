package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.usecase.model.FeedImageAspectRatio
import com.evtara.media.feed.usecase.model.StorySettings

/**
 * The linear feed's story settings from its navigation data. The navigation data carries no image
 * ratio, so the image takes the one its layout's styles give (Auto).
 */
internal fun StorySettingsNavigationData.toStorySettings(): StorySettings = StorySettings(
    imageRatio = FeedImageAspectRatio.Auto,
    showOverline = showOverline,
    showDescription = showDescription,
    showHeadline = showHeadline,
    showDate = showDate,
    showByline = showByline,
    showImage = showImage,
    showBottomBorder = showBottomBorder,
)
