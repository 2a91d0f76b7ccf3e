/*
 * Builds one odds row from BetSlipPageOddViewData. The label is a translated string chosen by the
 * odd type. The value text is shown exactly as given. The identifier and the accessibility data
 * pass through unchanged.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class BetSlipPageOddLabelValueViewModelImpl(
    identifier: String,
    viewData: BetSlipPageOddViewData,
    i18N: I18N,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), BetSlipPageOddLabelValueViewModel {
    override val identifier: String = identifier
    /**
     * The when is used as an expression with no else branch, so it must cover every BetSlipOddType
     * constant. Adding a constant therefore stops compilation until a label is mapped for it. For
     * example, TOTAL selects BET_SLIP_TOTAL_ODD_LABEL.
     */
    override val label: VMDTextViewModel = VMDComponents.Text.withContent(
        when (viewData.type) {
            BetSlipOddType.SPREAD -> i18N.get(KWordTranslation.BET_SLIP_SPREAD_ODD_LABEL)
            BetSlipOddType.TOTAL -> i18N.get(KWordTranslation.BET_SLIP_TOTAL_ODD_LABEL)
            BetSlipOddType.AMERICAN -> i18N.get(KWordTranslation.BET_SLIP_AMERICAN_ODD_LABEL)
            BetSlipOddType.DECIMAL -> i18N.get(KWordTranslation.BET_SLIP_DECIMAL_ODD_LABEL)
        },
        coroutineScope
    )
    override val value: VMDTextViewModel = VMDComponents.Text.withContent(viewData.value, coroutineScope)
    override val accessibility: AccessibilityViewData = viewData.accessibility
}
