/*
 * Turns the Int bet count flow into a flow of accessibility data by handing each collection to
 * BetsCountAccessibilityFlowCollector with the given I18N.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BetsCountAccessibilityFlow(
    private val flow: Flow<Int>,
    private val i18N: I18N
) : Flow<AccessibilityViewData> {
    /**
     * Nothing is read from the count flow until a downstream collector subscribes.
     */
    override suspend fun collect(collector: FlowCollector<AccessibilityViewData>) {
        flow.collect(BetsCountAccessibilityFlowCollector(collector, i18N))
    }
}
