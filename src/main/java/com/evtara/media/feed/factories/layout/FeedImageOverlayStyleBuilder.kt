/*
 * Mutable builder for image overlay styling in the stylesheet DSL. Fields left null stay null in
 * the built ImageOverlayStyle, so a later merge can fill them.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle

@FeedStylesheetDsl
class FeedImageOverlayStyleBuilder {
    var iconSize: Float? = null
    var showLabel: Boolean? = null
    var label: FeedTextStyle? = null
    var liveLabel: FeedTextStyle? = null

    fun build(): ImageOverlayStyle {
        return ImageOverlayStyle(
            iconSize = iconSize,
            label = label,
            liveLabel = liveLabel,
            showLabel = showLabel
        )
    }

}
