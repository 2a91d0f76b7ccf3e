/*
 * Holds serializable ad request parameters; only adCategory is optional and defaults to null.
 */
package com.evtara.media.sdk.helper.ads

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class CommonImaParams(
    val iu: String,
    val adCategory: String? = null,
    val sz: String,
)
