/*
 * Keeps a video-player test tag and a mutable, process-wide test-mode flag, false by default.
 */
package com.evtara.media.sdk.constants

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object TestTag {
    const val VIDEO_PLAYER = "Video_player_test_tag"
    var isInTestMode = false
}
