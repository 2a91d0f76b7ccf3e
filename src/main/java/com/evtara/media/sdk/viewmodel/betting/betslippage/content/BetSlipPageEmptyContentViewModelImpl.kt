/*
 * Builds the screen state for the bet slip page when it has no bets. It shows optional heading,
 * subheading, emphasis and footnote texts taken from the view data, a fixed image and notice
 * title, a sign-up button, and a removed-bet warning built by the factory. Each optional text
 * starts from its view data value, or an empty string when that value is null, and its setup block
 * hides it. When pressed, the button asks the listener to open the confirmation dialog and then
 * records analytics. All children share the given coroutine scope.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.content.TextTwoImagesContent
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
class BetSlipPageEmptyContentViewModelImpl(
    viewData: BetSlipEmptyPageContentViewData,
    analyticsContext: StateFlow<AnalyticsContext?>,
    listener: BetSlipPageListener,
    i18N: I18N,
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope = coroutineScope), BetSlipPageEmptyContentViewModel {
    /**
     * The setup block reads the same field again to set hidden. A null heading gets content "" and
     * is hidden. A heading of "" is hidden as well.
     */
    override val heading: VMDTextViewModel = VMDComponents.Text.withContent(viewData.heading ?: "", coroutineScope) {
        updateHeadingVisibility(viewData, this)
    }
    override val subheading: VMDTextViewModel = VMDComponents.Text.withContent(viewData.subheading ?: "", coroutineScope) {
        updateSubheadingVisibility(viewData, this)
    }
    override val subheadingEmphasis: VMDTextViewModel = VMDComponents.Text.withContent(viewData.subheadingEmphasis ?: "", coroutineScope) {
        updateSubheadingEmphasisVisibility(viewData, this)
    }
    override val image: VMDImageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.BET_SLIP_EMPTY, coroutineScope)
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_EMPTY_NOTICE), coroutineScope)
    /**
     * This must stay declared above signInButton. Property initializers run top to bottom, and the
     * button reads this text while it is being built. The text is uppercased for the label but
     * passed unchanged to analytics.
     */
    private val signUpText: String = i18N.get(KWordTranslation.BET_SLIP_SIGN_UP)
    override val signInButton: VMDButtonViewModel<TextTwoImagesContent> =
        VMDButtonViewModelImpl(
            coroutineScope,
            TextTwoImagesContent(
                signUpText.uppercase(),
                ZenvaZoImageResources.BETTING_PROVIDER_HORIZONTAL,
                ZenvaZoImageResources.EXTERNAL_APP
            )
        ).apply {
            // This is set once at construction, so the button is hidden exactly when the view data
            // has no navigation data.
            hidden = viewData.navigationData == null
            // The action repeats the null check, so invoking it without navigation data does
            // nothing: no navigation and no analytics.
            action = {
                val navigationData = viewData.navigationData
                if (navigationData != null) {
                    // Navigation comes first. The analytics event is sent only if the analytics
                    // context flow holds a non-null value at the moment of the tap, because its
                    // current value is read on each press.
                    listener.navigateToBettingConfirmationDialog(navigationData)
                    analyticsContext.value?.let { analyticsContext ->
                        analyticsUseCase.onBetSlipPageSignUpButton(analyticsContext, navigationData.continueUrl, signUpText)
                    }
                }
            }
        }
    /**
     * The spoken label comes from its own translation key. It is not the uppercased visible text.
     */
    override val signInButtonAccessibility: AccessibilityViewData = AccessibilityViewData(i18N.get(KWordTranslation.BET_SLIP_SIGN_UP_ACCESSIBILITY))
    override val footnotes: VMDTextViewModel = VMDComponents.Text.withContent(viewData.footnotes ?: "", coroutineScope) {
        updateFootnotesVisibility(viewData, this)
    }
    /**
     * The warning is built from the view data's removedWarning and runs in this view model's
     * scope.
     */
    override val betRemovedWarning: BetSlipRemovedWarningViewModel = viewModelFactory.createBetSlipRemovedWarning(coroutineScope, viewData.removedWarning)

    /**
     * Each of these four helpers hides its text when the matching field is null or empty. A value
     * of " " counts as non-empty and is shown.
     */
    private fun updateHeadingVisibility(viewData: BetSlipEmptyPageContentViewData, text: VMDTextViewModelImpl) {
        text.hidden = viewData.heading.isNullOrEmpty()
    }

    private fun updateSubheadingVisibility(viewData: BetSlipEmptyPageContentViewData, text: VMDTextViewModelImpl) {
        text.hidden = viewData.subheading.isNullOrEmpty()
    }

    private fun updateSubheadingEmphasisVisibility(viewData: BetSlipEmptyPageContentViewData, text: VMDTextViewModelImpl) {
        text.hidden = viewData.subheadingEmphasis.isNullOrEmpty()
    }

    private fun updateFootnotesVisibility(viewData: BetSlipEmptyPageContentViewData, text: VMDTextViewModelImpl) {
        text.hidden = viewData.footnotes.isNullOrEmpty()
    }
}
