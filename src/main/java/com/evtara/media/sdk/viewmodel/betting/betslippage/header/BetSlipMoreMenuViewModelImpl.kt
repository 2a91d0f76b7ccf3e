/*
 * Builds the bet slip "more" menu from localized strings and the current configuration. The menu
 * starts hidden, and pressing the close button calls dismiss, which hides it again. The league
 * list is rebuilt each time the theme's default logo type flow emits.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * One coroutineScope is shared by the view model, every child component and each league item. The
 * listener and analyticsContext are passed unchanged to each league item.
 */
internal class BetSlipMoreMenuViewModelImpl(
    analyticsContext: StateFlow<AnalyticsContext>,
    i18N: I18N,
    configurationUseCase: ConfigurationUseCase,
    viewModelFactory: VMDViewModelFactory,
    listener: BetSlipPageListener,
    coroutineScope: CoroutineScope,
    themeProvider: ThemeProvider
) : VMDViewModelImpl(coroutineScope), BetSlipMoreMenuViewModel {

    /**
     * The menu begins hidden, and this class never sets isHidden to false.
     */
    init {
        isHidden = true
    }

    /**
     * The title is uppercased, and so is the close button label, but the description keeps its
     * translated casing.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.BET_SLIP_MORE_TITLE).uppercase(),
        coroutineScope
    )

    override val description: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.BET_SLIP_MORE_DESCRIPTION),
        coroutineScope
    )

    override val leagues: VMDListViewModel<BetSlipMoreLeagueItemViewModel> =
        VMDListViewModelImpl<BetSlipMoreLeagueItemViewModel>(coroutineScope).apply {
            // The configuration is read on each logo-type emission, so a null configuration gives
            // an empty list until the next emission. Betting leagues with no league matching their
            // datacrunchId are dropped by mapNotNull. For example, three betting leagues with one
            // unknown id give two items, all built with the emitted logo type.
            bindElements(themeProvider.defaultLogoType().map { logoType ->
                configurationUseCase.currentConfiguration?.let { configuration ->
                    configuration.betSlip.bettingLeagues
                        .mapNotNull { bettingLeague ->
                            configuration.getLeagueByDatacrunchId(bettingLeague.datacrunchId)?.let { league ->
                                viewModelFactory.createBetSlipMoreLeagueItemViewModel(
                                    league,
                                    bettingLeague.deeplink,
                                    listener,
                                    coroutineScope,
                                    analyticsContext,
                                    logoType
                                )
                            }
                        }
                } ?: emptyList()
            })
        }

    /**
     * This only wraps a translated label for the selector.
     */
    override val leaguesSelectorAccessibility =
        AccessibilityViewData(i18N.get(KWordTranslation.BET_SLIP_LEAGUES_SELECTOR_ACCESSIBILITY))

    /**
     * The close button's action is bound to dismiss, so pressing it only hides the menu.
     */
    override val closeButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        i18N.get(KWordTranslation.BET_SLIP_MORE_CLOSE_BTN).uppercase(),
        coroutineScope,
    ) { actionBlock = this@BetSlipMoreMenuViewModelImpl::dismiss }

    /**
     * Setting isHidden again has no further effect, so repeated calls are harmless.
     */
    override fun dismiss() {
        isHidden = true
    }
}
