/*
 * Drives a dismissible error toast from a flow of toast errors: the message text and the hidden
 * state are both mapped from the same errorState flow. VIDEO_LIMIT_REACH and CONTENT_HANGING each
 * show their own translated message, while NONE or null hide the toast. The close button only runs
 * the given closeAction, so the toast goes away only when the caller moves errorState back to NONE
 * or null.
 */
package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastError.CONTENT_HANGING
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastError.NONE
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerToastError.VIDEO_LIMIT_REACH
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
internal class MultiplexDrawerToastViewModelImpl(
    closeAction: () -> Unit,
    errorState: Flow<MultiplexDrawerToastError?>,
    coroutineScope: CoroutineScope,
    i18N: I18N
) : VMDViewModelImpl(coroutineScope), MultiplexDrawerToastViewModel {
    /**
     * The text passed here is the video limit message, and it shows only until errorState first
     * emits; after that, bindText replaces it with the mapped value.
     */
    override val errorMessage: VMDTextViewModel = VMDComponents.Text.withContent(
        text = i18N[KWordTranslation.MULTIPLEX_DRAWER_TOAST_ERROR],
        coroutineScope = coroutineScope
    ) {
        bindText(
            errorState.map {
                when (it) {
                    // NONE and null give an empty string, which are the same two cases init hides
                    // the toast for.
                    NONE, null ->
                        ""
                    VIDEO_LIMIT_REACH ->
                        i18N[KWordTranslation.MULTIPLEX_DRAWER_TOAST_ERROR]
                    CONTENT_HANGING ->
                        i18N[KWordTranslation.MULTIPLEX_DRAWER_TOAST_HANGING_ERROR]
                }
            }
        )
    }

    override val closeButton: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(
        image = ZenvaZoImageResources.CLOSE,
        coroutineScope = coroutineScope,
        contentDescription = i18N[KWordTranslation.ACCESSIBILITY_CLOSE]
    ) {
        // Nothing here changes errorState itself; hiding depends on the owner of the flow reacting
        // to closeAction.
        actionBlock = closeAction
    }

    init {
        // This leaves the toast visible for VIDEO_LIMIT_REACH and CONTENT_HANGING, which are the
        // two cases with a message.
        bindHidden(errorState.map { it == NONE || it == null })
    }
}
