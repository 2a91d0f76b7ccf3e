/*
 * Holds optional text styling for feed items: each field may be null, and a matching OrDefault
 * getter supplies the fallback used for display. The companion builds a preset for ad labels.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedTextStyle(
    val textSize: Float? = null,
    val lineHeight: Float? = null,
    val alignment: Alignment? = null,
    val minLines: Int? = null,
    val maxLines: Int? = null,
    val visible: Boolean? = null
) {
    val alignmentOrDefault: Alignment
        get() = alignment ?: Alignment.START
    /**
     * Falls back to the resolved text size rather than a fixed number, so with both fields null
     * the line height is 12f, and with textSize 16f it is 16f.
     */
    val lineHeightOrDefault: Float
        get() = lineHeight ?: textSizeOrDefault
    val maxLinesOrDefault: Int
        get() = maxLines ?: Int.MAX_VALUE
    val minLinesOrDefault: Int
        get() = minLines ?: 1
    val textSizeOrDefault: Float
        get() = textSize ?: 12f
    val visibleOrDefault: Boolean
        get() = visible ?: true

    enum class Alignment {
        START,
        CENTER,
        END
    }

    companion object {
        fun adLabelFeedTextStyle(
            alignment: Alignment = Alignment.CENTER
        ): FeedTextStyle {
            return FeedTextStyle(
                textSize = 12f,
                lineHeight = 12f,
                alignment = alignment
            )
        }
    }
}
