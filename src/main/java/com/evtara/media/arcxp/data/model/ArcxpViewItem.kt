/*
 * Wraps one required item under a data key; decoding fails without it.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpViewItem(
    val data: ArcxpItem
)
