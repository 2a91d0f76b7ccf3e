/*
 * Builds the bet slip page header from three sources. A fixed "my slip" title comes from I18N, and
 * a live bet count is read from one count flow. A grid of league items comes from LeaguesFlow.
 * That same count flow also feeds the accessibility label through BetsCountAccessibilityFlow. The
 * close button and the league items route user actions to the BetSlipPageListener. In expanded
 * mode the header itself starts hidden while its close button is visible, and toggleVisibility
 * flips the shared isHidden state from the base class.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.toggle
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class BetSlipPageHeaderViewModelImpl(
    expanded: Boolean,
    formFactor: FormFactor,
    analyticsContext: StateFlow<AnalyticsContext?>,
    betSlipCountUseCase: BetSlipCountUseCase,
    i18N: I18N,
    viewModelFactory: VMDViewModelFactory,
    listener: BetSlipPageListener,
    coroutineScope: CoroutineScope,
    themeProvider: ThemeProvider,
    configurationUseCase: ConfigurationUseCase
) : BaseBetSlipPageHeaderViewModelImpl(
    AccessibilityViewData(),
    coroutineScope
) {
    companion object {
        private const val LEAGUES_PER_ROW_PHONE = 5
        private const val LEAGUES_PER_ROW_TABLET = 8
    }

    /**
     * One flow from getCount feeds both the visible count text and the accessibility label, each
     * wrapped in its own adapter flow.
     */
    private val betsCountFlow = betSlipCountUseCase.getCount()

    override val myBetSlip: VMDTextViewModel =
        VMDComponents.Text.withContent(i18N[KWordTranslation.BET_SLIP_MY_SLIP], coroutineScope)

    override val betsCount: VMDTextViewModel =
        VMDComponents.Text.withContent(BetsCountTextFlow(betsCountFlow), coroutineScope)

    override val closeButton: VMDButtonViewModel<VMDTextContent> =
        VMDComponents.Button.withText(i18N[KWordTranslation.BET_SLIP_HEADER_CLOSE_BTN], coroutineScope) {
            // The close button is shown only in expanded mode and asks the listener to toggle the
            // expanded header pop-up.
            isHidden = !expanded
            actionBlock = { listener.toggleExpandedHeaderPopUp() }
        }

    /**
     * Phone gets 5 items per row and every other form factor gets 8; LeaguesFlowCollector uses
     * this value both to place the see-more item and to cut the collapsed list.
     */
    override val leaguesPerRow: Int =
        if (formFactor == FormFactor.PHONE) LEAGUES_PER_ROW_PHONE else LEAGUES_PER_ROW_TABLET

    /**
     * Declared after leaguesPerRow, so that value is already set when this object is handed to
     * LeaguesFlow and later read by its collector.
     */
    override val leagues: VMDListViewModel<BetSlipMoreLeagueItemViewModel> =
        VMDListViewModelImpl<BetSlipMoreLeagueItemViewModel>(coroutineScope).apply {
            bindElements(
                LeaguesFlow(
                    themeProvider.defaultLogoType(),
                    configurationUseCase,
                    this@BetSlipPageHeaderViewModelImpl,
                    viewModelFactory,
                    expanded,
                    listener,
                    coroutineScope,
                    analyticsContext
                )
            )
        }

    init {
        // When expanded, the header starts hidden while its close button, set up above, is
        // visible.
        if (expanded) {
            isHidden = true
        }
        bindMyBetSlipAccessibility(BetsCountAccessibilityFlow(betsCountFlow, i18N))
    }

    /**
     * Inverts the current hidden state on each call, so two calls restore the original state.
     */
    override fun toggleVisibility() {
        isHidden = isHidden.toggle()
    }
}
