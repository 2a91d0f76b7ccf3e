/*
 * Describes one timeline line by color, thickness and normalized start and end positions.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class LineData(
    val lineColor: ZenvaZoColorResource,
    val thickness: Int,
    val startNormalizedPosition: Float,
    val endNormalizedPosition: Float,
) {
    /**
     * Set only when the line begins exactly at normalized position 0, so any nonzero start, such
     * as 0.01, draws no circle.
     */
    val drawCircle = startNormalizedPosition == 0f
}
