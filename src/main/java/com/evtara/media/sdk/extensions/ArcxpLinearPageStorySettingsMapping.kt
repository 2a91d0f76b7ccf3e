/*
 * Copies the page's seven story display flags, field by field under the same names, into
 * StorySettingsNavigationData; a flag added to either type must be copied here too.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.feed.viewmodel.StorySettingsNavigationData
import com.evtara.media.sdk.model.configuration.navigation.page.ArcxpPageStorySettings

fun ArcxpPageStorySettings.toStorySettingsNavigationData(): StorySettingsNavigationData {
    return StorySettingsNavigationData(
        showOverline = showOverline,
        showDescription = showDescription,
        showHeadline = showHeadline,
        showDate = showDate,
        showByline = showByline,
        showImage = showImage,
        showBottomBorder = showBottomBorder
    )
}
