/*
 * Builds the view model for a generic error screen: the title, message and retry label are looked
 * up through I18N from the given keys, and the icon is wrapped as a local image. All four parts
 * share the same coroutine scope. Only the retry button changes with an optional argument.
 */
package com.evtara.media.sdk.viewmodel.common.impl

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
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

internal class GenericErrorViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    errorTitleKey: KWordKey,
    errorMessageKey: KWordKey,
    retryButtonKey: KWordKey,
    icon: VMDImageResource,
    retryButtonAction: (() -> Unit)? = null,
) : VMDViewModelImpl(coroutineScope),
    GenericErrorViewModel {
    override val errorTitle: VMDTextViewModel = VMDComponents.Text.withContent(
        text = i18N.get(errorTitleKey),
        coroutineScope = coroutineScope,
    )
    override val errorMessage: VMDTextViewModel = VMDComponents.Text.withContent(
        text = i18N.get(errorMessageKey),
        coroutineScope = coroutineScope,
    )
    override val errorIcon: VMDImageViewModel = VMDComponents.Image.local(
        imageResource = icon,
        coroutineScope = coroutineScope,
    )
    /**
     * The label is uppercased after lookup, so the shown text can differ in case from the
     * translated string.
     */
    override val retryButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.get(retryButtonKey).uppercase(),
        coroutineScope = coroutineScope,
    ).apply {
        retryButtonAction?.let {
            actionBlock = it
        }
        // With no action the button is hidden rather than left without effect; otherwise the block
        // set just above becomes its action.
        hidden = retryButtonAction == null
    }
}
