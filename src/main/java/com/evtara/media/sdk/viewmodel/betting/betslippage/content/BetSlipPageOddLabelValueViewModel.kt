/*
 * Contract for one labeled odds row on the bet slip page. It exposes a label text, a value text
 * and accessibility data, and carries an identifier through VMDIdentifiableContent.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipPageOddLabelValueViewModel : VMDViewModel, VMDIdentifiableContent {
    val label: VMDTextViewModel
    val value: VMDTextViewModel
    val accessibility: AccessibilityViewData
}
