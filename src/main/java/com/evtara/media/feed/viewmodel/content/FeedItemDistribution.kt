/*
 * Names two distributions for feed items: horizontal and vertical.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class FeedItemDistribution {
    HORIZONTAL,
    VERTICAL,
}
