/*
 * Builds a retryable error view model from localization keys, looking each key up through I18N
 * once when the object is created. The title, message, icon and button all share the caller's
 * coroutine scope, and tapping the button runs the supplied callback.
 */
package com.evtara.media.sdk.viewmodel.common.impl

import com.evtara.media.sdk.viewmodel.common.GenericRetryableErrorViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class GenericRetryableErrorViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    errorTitleKey: KWordKey,
    errorMessageKey: KWordKey,
    retryButtonKey: KWordKey,
    icon: VMDImageResource,
    retryButtonAction: () -> Unit,
) : VMDViewModelImpl(coroutineScope), GenericRetryableErrorViewModel {

    override val errorTitle: VMDTextViewModel = VMDComponents.Text.withContent(i18N.get(errorTitleKey), coroutineScope)
    override val errorMessage: VMDTextViewModel = VMDComponents.Text.withContent(i18N.get(errorMessageKey), coroutineScope)
    override val errorIcon: VMDImageViewModel = VMDComponents.Image.local(icon, coroutineScope)

    /**
     * The button label is the localized string passed through uppercase(), so "retry" becomes
     * "RETRY", while the title and message keep their case.
     */
    override val retryButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.get(retryButtonKey).uppercase(),
        coroutineScope = coroutineScope
    ) {
        // Runs the caller's lambda directly; this view model adds no retry logic of its own.
        actionBlock = retryButtonAction
    }
}
