/*
 * Player targets; QA and Staging both select STAGING.
 */
package com.evtara.media.sdk.environment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class VideoPlayerEnvironment {
    STAGING,
    PRODUCTION
}
