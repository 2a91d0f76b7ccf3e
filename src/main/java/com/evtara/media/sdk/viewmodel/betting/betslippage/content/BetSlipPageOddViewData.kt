/*
 * Immutable input for one odds row: the odds as display text, which kind of odds they are, and
 * their accessibility data.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BetSlipPageOddViewData(val value: String, val type: BetSlipOddType, val accessibility: AccessibilityViewData)
