/*
 * Builds the error-state view model for the account welcome page: a translated description label
 * and a retry button labelled with its translated text in uppercase. Both components share the
 * coroutine scope given to the base view model. Tapping the button calls the caller-supplied
 * retryAction.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AccountWelcomeErrorStateViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    retryAction: () -> Unit
) : VMDViewModelImpl(coroutineScope), AccountWelcomePageViewModel.ErrorStateViewModel {

    override val descriptionLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.ACCOUNT_WELCOME_ERROR_DESCRIPTION), coroutineScope)
    override val retryButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.ACCOUNT_WELCOME_ERROR_BUTTON).uppercase(), coroutineScope) {
            // The action is attached inside the button builder, so the retry callback is wired up
            // when the button is created.
            setAction {
                retryAction()
            }
        }
}
