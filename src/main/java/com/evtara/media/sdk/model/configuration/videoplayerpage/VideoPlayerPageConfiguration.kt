package com.evtara.media.sdk.model.configuration.videoplayerpage

import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.WatchHubWidget
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubNavigationData
import kotlinx.serialization.Serializable

/**
 * Video Player configuration.
 */
@Serializable
data class VideoPlayerPageConfiguration(
    val widgets: List<WatchHubWidget> = listOf()
) {

    /**
     * Converts [this] to [WatchHubNavigationData], ignoring the concept of a "page".
     */
    fun toWatchHubNavigationData() = WatchHubNavigationData(WatchHubPage(widgets))
}
