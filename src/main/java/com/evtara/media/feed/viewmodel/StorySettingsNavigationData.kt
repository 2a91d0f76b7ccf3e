package com.evtara.media.feed.viewmodel

import kotlinx.serialization.Serializable

/**
 * Which parts of each story a linear feed shows; absent fields take the page configuration's defaults.
 */
@Serializable
public data class StorySettingsNavigationData(
    public val showOverline: Boolean = true,
    public val showDescription: Boolean = false,
    public val showHeadline: Boolean = true,
    public val showDate: Boolean = true,
    public val showByline: Boolean = false,
    public val showImage: Boolean = true,
    public val showBottomBorder: Boolean = false,
)
