/*
 * Holds seven compile-time string constants that name SDK components; each value spells its own
 * constant name, and being const they can be used in annotations.
 */
package com.evtara.media.sdk.bootstrap

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object Component {
    const val USER_MANAGEMENT = "USER_MANAGEMENT"
    const val SAPI = "SAPI"
    const val JSON_CONFIG = "JSON_CONFIG"
    const val CAPI = "CAPI"
    const val NEXT_GEN_STATS = "NEXT_GEN_STATS"
    const val PUBLISHER_CONNECTIVITY_STATE = "PUBLISHER_CONNECTIVITY_STATE"
    const val PUBLISHER_TELEPHONY_STATE = "PUBLISHER_TELEPHONY_STATE"
}
