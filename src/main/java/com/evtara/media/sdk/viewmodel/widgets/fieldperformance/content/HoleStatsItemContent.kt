/*
 * Holds one titled stat line with a display value and a percentage that defaults to zero.
 */
package com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class HoleStatsItemContent(
    val title: String,
    val value: String,
    val percentage: Float = 0.0f
) : VMDIdentifiableContent {
    /**
     * The title is the identifier, so items that share a title also share an identifier.
     */
    override val identifier: String = title
}
