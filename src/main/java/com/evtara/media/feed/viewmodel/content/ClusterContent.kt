/*
 * Describes a feed cluster of items with one layout, an optional widget and heading, and separate
 * settings for three size classes.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.ClusterLayout
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ClusterContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val layout: ClusterLayout,
    val items: List<FeedItemContent>,
    val widget: ClusterWidget? = null,
    val xLargeLayoutSettings: ClusterLayoutSettings,
    val largeLayoutSettings: ClusterLayoutSettings,
    val mediumLayoutSettings: ClusterLayoutSettings,
    val heading: HeadingContent.SimpleHeading? = null
): PageFeedComponentContent {
    /**
     * The layout's string form and the widget's type, or "no-widget" when absent, make the type.
     */
    override val contentType: String = "cluster-${layout}-${widget?.contentType ?: "no-widget"}"
}
