package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

import com.evtara.media.sdk.declarativeviewmodel.content.TextTwoImagesContent
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * Confirm answers Continue with the navigation data's link; when the "don't ask again" box is
 * checked it first turns the warning off for later links. Sign-up (shown only when the use case
 * gives a sign-up link) marks sign-up as confirmed and continues to that link. Cancel and
 * dismissal answer Cancel.
 */
@Instrumented
class BettingWidgetConfirmationDialogViewModelImpl(
    private val navigationData: BettingConfirmationDialogNavigationData,
    private val listener: BettingWidgetConfirmationDialogListener,
    coroutineScope: CoroutineScope,
    bettingWidgetConfirmationDialogUseCase: BettingWidgetConfirmationDialogUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
) : VMDViewModelImpl(coroutineScope), BettingWidgetConfirmationDialogViewModel {

    private val viewData = bettingWidgetConfirmationDialogUseCase.getViewData(
        navigationData.dialogConfiguration,
        navigationData.hideConfirmationCheckBox,
        navigationData.signUpUrl,
    )

    override val titleText: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.title, coroutineScope)
    override val descriptionText: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.description, coroutineScope)
    override val footerText: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.footer, coroutineScope)

    override val confirmationCheckBox: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(viewData.dismissal.orEmpty(), coroutineScope = coroutineScope) {
            isHidden = viewData.hideConfirmationCheckBox
        }

    override val confirmButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(viewData.confirm, coroutineScope) {
            action = {
                if (!confirmationCheckBox.isHidden && confirmationCheckBox.isOn) {
                    userPreferencesUseCase.setFanDuelNavigationWarningDisabled()
                }
                continueTo(navigationData.continueUrl, navigationData.clearSelectionsOnContinue)
            }
        }

    override val cancelButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(viewData.cancel, coroutineScope) {
            action = { onDismiss() }
        }

    override val signUpButton: VMDButtonViewModelImpl<TextTwoImagesContent> =
        VMDButtonViewModelImpl(
            coroutineScope,
            TextTwoImagesContent(
                viewData.signUpText.orEmpty(),
                ZenvaZoImageResources.BETTING_PROVIDER_HORIZONTAL,
                ZenvaZoImageResources.EXTERNAL_APP,
            ),
        ).apply {
            isHidden = viewData.signUpDeeplinkUrl == null
            action = {
                viewData.signUpDeeplinkUrl?.let { url ->
                    userPreferencesUseCase.setBettingSignUpConfirmed()
                    continueTo(url, clearSelections = false)
                }
            }
        }

    override val signUpButtonAccessibility: AccessibilityViewData = viewData.signUpAccessibilityViewData

    private fun continueTo(url: String, clearSelections: Boolean) {
        listener.navigateBack(
            BettingWidgetConfirmationDialogListener.DialogResult.Continue(
                continueUrl = url,
                continuePackageName = navigationData.continuePackageName,
                clearSelections = clearSelections,
            ),
        )
    }

    override fun onDismiss() {
        listener.navigateBack(BettingWidgetConfirmationDialogListener.DialogResult.Cancel)
    }
}
