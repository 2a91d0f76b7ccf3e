/*
 * A kotlinx-serializable model for in-app rating settings; if the preconditions object is missing
 * from the input, it decodes to the defaults below.
 */
package com.evtara.media.sdk.model.configuration

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class InAppRatingConfiguration(
    val preconditions: Preconditions = Preconditions(),
) {
    /**
     * Each threshold has a default, so input that omits a key decodes to that number.
     */
    @Serializable
    @Instrumented
    data class Preconditions(
        val daysSinceInstall: Int = 30,
        val numberOfAppLaunches: Int = 5,
        val numberOfPlayback: Int = 10,
        val daysAfterRetry: Int = 30,
    )
}
