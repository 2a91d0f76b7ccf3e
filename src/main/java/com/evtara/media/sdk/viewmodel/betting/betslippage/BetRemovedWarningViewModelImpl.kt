/*
 * Builds the warning shown when bets have been removed from the slip. It is made of an
 * exclamation-mark image, a translated message, and a close button that shows an image. Tapping
 * the button tells BetSlipContentUseCase that the user dismissed the warning. Whether the warning
 * is hidden is fixed once, at construction, from viewData.shouldDisplay.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.betting.BetSlipContentUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class BetRemovedWarningViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    viewData: BetSlipRemovedWarningViewData,
    betSlipContentUseCase: BetSlipContentUseCase
) : VMDViewModelImpl(coroutineScope), BetSlipRemovedWarningViewModel {

    private val imageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.EXCLAMATION_MARK, coroutineScope)
    private val messageViewModel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_REMOVED_WARNING), coroutineScope)

    /**
     * The trailing lambda configures the new button, and inside it bindCloseAction sets what the
     * button does when tapped.
     */
    private val closeButtonViewModel = VMDComponents.Button.withImage(ZenvaZoImageResources.CLOSE, coroutineScope) {
        bindCloseAction(betSlipContentUseCase)
    }

    init {
        // The flag is negated, so shouldDisplay true binds hidden to false and the warning is
        // shown. toFlow wraps that one value as a flow.
        bindHidden((!viewData.shouldDisplay).toFlow())
    }

    private val closeButtonAccessibilityData = viewData.closeButtonAccessibility

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent>
        get() = closeButtonViewModel

    override val image: VMDImageViewModelImpl
        get() = imageViewModel

    override val closeButtonAccessibility: AccessibilityViewData
        get() = closeButtonAccessibilityData

    override val message: VMDTextViewModel
        get() = messageViewModel

    /**
     * The action only notifies the use case. This view model's hidden flag is not changed here.
     */
    private fun VMDButtonViewModelImpl<VMDImageContent>.bindCloseAction(betSlipContentUseCase: BetSlipContentUseCase) {
        action = {
            betSlipContentUseCase.userDismissedWarning()
        }
    }
}
