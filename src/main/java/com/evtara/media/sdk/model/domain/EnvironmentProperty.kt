/*
 * Describes one environment's setting for a property key: its initial value, an optional override
 * (null when unset) and a list of string pairs for that environment.
 */
package com.evtara.media.sdk.model.domain

import com.evtara.media.sdk.environment.EnvironmentId
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class EnvironmentProperty(
    val environmentId: EnvironmentId,
    val environmentPropertyKey: EnvironmentPropertyKey,
    val initialValue: String,
    val overrideValue: String?,
    val valuesForEnvironment: List<Pair<String, String>>,
) {
    /**
     * Set once at construction from the key's enum name.
     */
    val label: String = environmentPropertyKey.name
}
