/*
 * Receives bet counts and re-emits each one as AccessibilityViewData whose text is the localized
 * "my slip" accessibility string filled with the count.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.FlowCollector

internal class BetsCountAccessibilityFlowCollector<T>(
    private val collector: FlowCollector<AccessibilityViewData>,
    private val i18N: I18N
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type parameter is only ever used as Int here; any other value type fails this cast
        // with an exception.
        val count = value as Int
        collector.emit(AccessibilityViewData(i18N.t(KWordTranslation.BET_SLIP_MY_SLIP_ACCESSIBILITY, count)))
    }
}
