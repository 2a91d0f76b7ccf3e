/*
 * Contract for a retryable error screen: a title text, a message text, an icon, and a retry button
 * whose content is text.
 */
package com.evtara.media.sdk.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GenericRetryableErrorViewModel : VMDViewModel {
    val errorTitle: VMDTextViewModel
    val errorMessage: VMDTextViewModel
    val errorIcon: VMDImageViewModel
    /**
     * Typed on VMDTextContent, so the button carries a text label rather than another kind of
     * content.
     */
    val retryButton: VMDButtonViewModel<VMDTextContent>
}
