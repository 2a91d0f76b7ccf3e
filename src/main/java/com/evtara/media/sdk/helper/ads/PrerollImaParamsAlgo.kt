/*
 * Names the preroll parameter algorithms, which PrerollImaParamsAlgoSerializer reads and writes as
 * lowercase strings.
 */
package com.evtara.media.sdk.helper.ads

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Suppress("unused")
@Serializable(PrerollImaParamsAlgoSerializer::class)
enum class PrerollImaParamsAlgo {
    DEFAULT,

    RDS,
}
