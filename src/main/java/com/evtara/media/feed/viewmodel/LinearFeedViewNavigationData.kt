/*
 * Navigation payload for opening a linear feed: a required data source, optional ad unit and
 * placement, and story settings defaulting to an empty instance.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedAdPlacement
import kotlinx.serialization.Serializable

/**
 * The generated serializer needs every property type, including ArcxpDataSource, FeedAdPlacement
 * and StorySettingsNavigationData, to be serializable too.
 */
@Serializable
public data class LinearFeedViewNavigationData(
    public val dataSource: ArcxpDataSource,
    public val adUnit: String? = null,
    public val adPlacement: FeedAdPlacement? = null,
    public val storySettings: StorySettingsNavigationData = StorySettingsNavigationData(),
)
