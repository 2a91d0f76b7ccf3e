/*
 * Pairs an environment's id with a name to show for it.
 */
package com.evtara.media.sdk.environment

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class EnvironmentViewData(
    val environmentId: EnvironmentId,
    val name: String
)
