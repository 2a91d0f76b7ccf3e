/*
 * Two logo variants, a regular one and a high-contrast one.
 */
package com.evtara.media.feed.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class FeedLogoType {
    REGULAR,
    HIGH_CONTRAST,
}
