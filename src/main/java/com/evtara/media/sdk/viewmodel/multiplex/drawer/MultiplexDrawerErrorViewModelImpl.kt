/*
 * Provides the drawer's error state as two components scoped to the given coroutine scope: a
 * localized error message and a retry button with localized text and an icon. Both texts are
 * looked up through i18N when the object is built. The retry behaviour comes entirely from the
 * caller, which passes it in as retryButtonAction.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class MultiplexDrawerErrorViewModelImpl(
    retryButtonAction: () -> Unit,
    i18N: I18N,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), MultiplexDrawerViewModel.ErrorStateViewModel {

    /**
     * The error message is static text with no action attached.
     */
    override val errorMessage: VMDTextViewModel = VMDComponents.Text.withContent(
        text = i18N.get(KWordTranslation.MULTIPLEX_DRAWER_ERROR_MESSAGE),
        coroutineScope = coroutineScope,
    )
    /**
     * Text and image go into one content pair, so the button shows them together.
     */
    override val retryButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        content = VMDTextImagePairContent(
            text = i18N.get(KWordTranslation.MULTIPLEX_DRAWER_ERROR_RETRY_TEXT),
            image = ZenvaZoImageResources.MULTIPLEX_DRAWER_ERROR_ICON
        ),
        coroutineScope = coroutineScope
    ) {
        // A tap runs the caller's callback directly, and this class keeps no retry state of its
        // own.
        actionBlock = retryButtonAction
    }
}
