/*
 * Holds the Optimizely analytics settings, serializable through both kotlinx.serialization and
 * Java serialization.
 */
package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
@Instrumented
public data class OptimizelyAnalyticsConfiguration(
    public val enabled: Boolean = false,
    @Required
    public val environmentKey: String = "",
    @Required
    public val sdkKey: String = "",
) : java.io.Serializable
