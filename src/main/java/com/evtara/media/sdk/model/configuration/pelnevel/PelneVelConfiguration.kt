/*
 * Holds an on/off flag, license key, receiver and probe server addresses and an update interval,
 * each with a default used when JSON omits it.
 */
package com.evtara.media.sdk.model.configuration.pelnevel

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
@Instrumented
data class PelneVelConfiguration(
    val enabled: Boolean = false,
    val licenseKey: String = "",
    val receiverUrl: String = "",
    val probeServerUrl: String = "",
    val probeServerPort: Int = -1,
    val updateFrequencySeconds: Long = -1L
)
