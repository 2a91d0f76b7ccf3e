/*
 * Opt-in color pair that both kotlinx and Java can serialize; only textColor may be null.
 */
package com.evtara.media.sdk.model.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
@Instrumented
data class OptInColor(
    @Required
    val backgroundColor: String = "",
    val textColor: String? = null
) : java.io.Serializable
