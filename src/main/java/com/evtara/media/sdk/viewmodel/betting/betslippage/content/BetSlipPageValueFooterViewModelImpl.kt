package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Clear asks for a confirmation first (the page clears the selection on Continue); play now opens
 * the sponsor confirmation dialog with the slip's link. Each tap is logged when an analytics
 * context is known. Button labels are uppercased; analytics get the translated text as it is.
 */
@Instrumented
class BetSlipPageValueFooterViewModelImpl(
    viewData: BetSlipPageValueContentViewData,
    private val analyticsContext: StateFlow<AnalyticsContext?>,
    private val i18n: I18N,
    private val listener: BetSlipPageListener,
    private val analyticsUseCase: AnalyticsUseCase,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), BetSlipPageValueFooterViewModel {

    override val title: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18n.get(KWordTranslation.BET_SLIP_FOOTER_TITLE), coroutineScope)

    private val clearSlipText = i18n.get(KWordTranslation.BET_SLIP_FOOTER_CLEAR_SLIP)
    override val clearSlipButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(clearSlipText.uppercase(), coroutineScope) {
            action = {
                analyticsContext.value?.let { analyticsUseCase.onBetSlipPageClearButton(it, clearSlipText) }
                listener.navigateToClearBetSlipConfirmationDialog(
                    ConfirmationDialogNavigationData(
                        title = i18n.get(KWordTranslation.BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_TITLE),
                        description = i18n.get(KWordTranslation.BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_DESCRIPTION),
                        positiveButtonText = i18n.get(KWordTranslation.BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_POSITIVE_BUTTON).uppercase(),
                        negativeButtonText = i18n.get(KWordTranslation.BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_NEGATIVE_BUTTON).uppercase(),
                    ),
                )
            }
        }

    private val playNowText = i18n.get(KWordTranslation.BET_SLIP_FOOTER_PLAY_NOW)
    override val playNowButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(playNowText.uppercase(), coroutineScope) {
            action = {
                listener.navigateToBettingConfirmationDialog(viewData.fanDuelNavigationData)
                analyticsContext.value?.let {
                    analyticsUseCase.onBetSlipPagePlayButton(it, viewData.fanDuelNavigationData.continueUrl, playNowText)
                }
            }
        }

    override val playNowButtonAccessibility: AccessibilityViewData = viewData.playNowButtonAccessibility

    override val footnotes: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.footnotes.orEmpty(), coroutineScope) {
        hidden = viewData.footnotes.isNullOrEmpty()
    }
}
