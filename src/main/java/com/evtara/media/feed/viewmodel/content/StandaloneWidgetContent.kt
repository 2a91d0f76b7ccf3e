/*
 * Wraps one cluster widget as a standalone feed component that is never dark or edge-to-edge.
 */
package com.evtara.media.feed.viewmodel.content

data class StandaloneWidgetContent(
    override val id: String,
    val widget: ClusterWidget
) : PageFeedComponentContent {
    /**
     * The prefix keeps this type distinct from the wrapped widget's own content type.
     */
    override val contentType = "standalone-widget-${widget.contentType}"
    override val isDark: Boolean get() = false
    override val isEdgeToEdge: Boolean get() = false
}
