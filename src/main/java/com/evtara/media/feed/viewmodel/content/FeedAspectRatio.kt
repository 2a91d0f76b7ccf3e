/*
 * Aspect ratio for feed items: either a fixed width-to-height ratio or automatic sizing.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface FeedAspectRatio {
    data class Ratio(val ratio: Float) : FeedAspectRatio
    data object Auto : FeedAspectRatio

    companion object {
        /**
         * 1920 / 1080 is about 1.778, the 16:9 ratio.
         */
        internal val ratio16x9 = Ratio(1920f / 1080f)
        internal val ratio5x2 = Ratio(2.5f)
        internal val ratio4x3 = Ratio(4f / 3f)
    }
}
