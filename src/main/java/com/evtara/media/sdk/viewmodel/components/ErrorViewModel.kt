/*
 * Declares what an error state exposes: a title label and a retry button, on top of the ViewModel
 * contract.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

public interface ErrorViewModel : ViewModel {
    public val title: LabelViewModel
    public val retryButton: ButtonViewModel
}
