/*
 * Holds whether the removed-bet warning is shown and the accessibility data for its close button.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BetSlipRemovedWarningViewData(
    val shouldDisplay: Boolean,
    val closeButtonAccessibility: AccessibilityViewData,
)
