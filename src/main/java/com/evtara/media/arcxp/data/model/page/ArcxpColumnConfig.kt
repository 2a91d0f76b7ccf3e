/*
 * Requires implementing types to expose a float array; its length and values are not constrained
 * here.
 */
package com.evtara.media.arcxp.data.model.page

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ArcxpColumnConfig {
    val ratios: FloatArray
}
