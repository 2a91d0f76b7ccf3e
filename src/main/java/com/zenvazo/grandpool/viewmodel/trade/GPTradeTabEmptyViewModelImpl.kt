/*
 * Builds the empty trade tab from values given at construction, so each text is fixed once
 * created. Translations come from I18N and the next period text from GPTradeUseCase. The ad comes
 * from a GPAdViewModelFactory resolved through Koin. The notification button leads to the
 * navigation controller. All child view models share the caller's coroutine scope.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.advertisement.GPAdPlacement
import com.zenvazo.grandpool.model.advertisement.GPAdScreenName
import com.zenvazo.grandpool.usecase.GPTradeUseCase
import com.zenvazo.grandpool.utils.GPAdViewModelFactory
import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.dialog.GPTradeRepresentationData
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import korlibs.time.DateTimeTz

import kotlinx.coroutines.CoroutineScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class GPTradeTabEmptyViewModelImpl(
    i18N: I18N,
    tradeUseCase: GPTradeUseCase,
    nextPeriodTime: DateTimeTz?,
    isTradingWindowOpen: Boolean,
    coroutineScope: CoroutineScope,
    navigationController: GPRootNavigationController
) : GPTradeTabEmptyViewModel, VMDViewModelImpl(coroutineScope), KoinComponent{
    /**
     * The trade data passed here is fixed, so only the label varies, through isTradingWindowOpen.
     */
    override val recentTrade: GPRecentTradeViewModelImpl =
        GPRecentTradeViewModelImpl(i18N, isTradingWindowOpen, coroutineScope, GPTradeRepresentationData("", ""))

    /**
     * formatNextPeriod is called even when nextPeriodTime is null, and the configuration block
     * then sets the visibility. A null time gives hidden = true, and any non-null time gives
     * hidden = false.
     */
    override val nextTradePeriod: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        tradeUseCase.formatNextPeriod(nextPeriodTime),
        coroutineScope
    ) { tryToHideNextTradePeriod(nextPeriodTime, this) }
    override val notificationMessage: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(GPKWordTranslation.TRADE_NOTIFICATION_MESSAGE),
        coroutineScope
    )
    /**
     * The label is uppercased. The click action is attached in the configuration block rather than
     * passed as an argument.
     */
    override val notificationButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        i18N.get(GPKWordTranslation.TRADE_NOTIFICATION_BUTTON).uppercase(),
        coroutineScope
    ) { customizeAccessNotificationSettingsButton(navigationController, this) }
    /**
     * Resolved from Koin while the object is being built, so a GPAdViewModelFactory must already
     * be registered when this view model is created.
     */
    override val bottomAd: GPAdViewModel = get<GPAdViewModelFactory>().createFixedAdViewModel(GPAdScreenName.EMPTY_TRADES, GPAdPlacement.BOTTOM, coroutineScope)

    private fun tryToHideNextTradePeriod(
        nextPeriodTime: DateTimeTz?,
        viewModelImplementation: VMDTextViewModelImpl
    ) {
        viewModelImplementation.hidden = nextPeriodTime == null
    }

    /**
     * Stores a lambda as the action, so navigation runs only when the button is pressed and not
     * while the view model is being built.
     */
    private fun customizeAccessNotificationSettingsButton(
        navigationController: GPRootNavigationController,
        viewModelImplementation: VMDButtonViewModelImpl<VMDTextContent>
    ) {
        viewModelImplementation.action = {
            accessNotificationSettings(navigationController)
        }
    }

    private fun accessNotificationSettings(navigationController: GPRootNavigationController) {
        navigationController.navigateToManageNotificationPreferences()
    }
}
