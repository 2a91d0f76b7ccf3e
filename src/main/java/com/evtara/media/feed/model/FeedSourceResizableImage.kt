package com.evtara.media.feed.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedSourceResizableImage(
    override val sourceImageUrl: String,
): FeedResizableImage {
    /**
     * Width and height are ignored, so imageUrl(100, 50, false) returns sourceImageUrl and
     * imageUrl(100, 50, true) returns null.
     */
    override fun imageUrl(width: Int?, height: Int?, neverUseSourceImage: Boolean): String? {
        return if (!neverUseSourceImage) sourceImageUrl else null
    }
}
