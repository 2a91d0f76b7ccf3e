package com.evtara.media.feed.model

import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.viewmodel.FeedThemeProvider

/*
 * Widget data used for clustering. Carries the optional clusterTitle for this Widget.
 * */
data class ClusterWidgetData(
    val id: String,
    val clusterLayout: ClusterLayout,
    val type: String,
    val themeProvider: FeedThemeProvider,
    val properties: Map<String, String>,
    val clusterTitle: String?,
)
