/*
 * Lets an implementing class supply the CommonImaParams for a video player.
 */
package com.evtara.media.sdk.helper.ads

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VideoPlayerImaParamsBuilder {
    fun build(): CommonImaParams
}
