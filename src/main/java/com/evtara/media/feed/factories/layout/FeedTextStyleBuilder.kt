/*
 * Mutable holder for one text section's settings. Build copies the current values into a
 * FeedTextStyle, and any property left unset goes through as null.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedTextStyle

@FeedStylesheetDsl
internal class FeedTextStyleBuilder {
    var textSize: Float? = null
    var lineHeight: Float? = null
    var alignment: FeedTextStyle.Alignment? = null
    var minLines: Int? = null
    var maxLines: Int? = null
    var visible: Boolean? = null

    fun build(): FeedTextStyle {
        return FeedTextStyle(
            textSize = textSize,
            lineHeight = lineHeight,
            alignment = alignment,
            minLines = minLines,
            maxLines = maxLines,
            visible = visible
        )
    }
}
