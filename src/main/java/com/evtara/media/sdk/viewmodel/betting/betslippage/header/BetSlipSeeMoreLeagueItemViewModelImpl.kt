/*
 * The extra "see more" entry for the header's league list. It has no logo and shows the translated
 * see-more text in uppercase. The caller passes in its highlight state. Tapping it asks the
 * listener to toggle the expanded header pop-up.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class BetSlipSeeMoreLeagueItemViewModelImpl(
    override val isHighlighted: Boolean,
    i18N: I18N,
    listener: BetSlipPageListener,
    coroutineScope: CoroutineScope
) : BetSlipMoreLeagueItemViewModel(coroutineScope) {

    /**
     * The identifier is the translated label, not an id, so it depends on the current
     * translations.
     */
    override val identifier: String = i18N.get(KWordTranslation.BET_SLIP_SEE_MORE)
    override val content = BetSlipMoreLeagueItemContent(
        logo = null,
        name = i18N.get(KWordTranslation.BET_SLIP_SEE_MORE).uppercase()
    )
    override val accessibility = AccessibilityViewData(
        i18N.get(KWordTranslation.BET_SLIP_SEE_MORE_ACCESSIBILITY)
    )

    /**
     * Each tap only calls toggleExpandedHeaderPopUp on the constructor's listener, with no
     * analytics call, unlike league items.
     */
    override val actionBlock: () -> Unit = {
        onSeeMoreClicked(listener)
    }

    private fun onSeeMoreClicked(listener: BetSlipPageListener) {
        listener.toggleExpandedHeaderPopUp()
    }
}
