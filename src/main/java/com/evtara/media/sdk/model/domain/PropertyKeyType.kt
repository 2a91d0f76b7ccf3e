/*
 * Lists the value kinds a property key can have, encoded by constant name.
 */
package com.evtara.media.sdk.model.domain

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
enum class PropertyKeyType {
    STRING, DECIMAL, BOOLEAN
}
