/*
 * Builds an error view model from plain values: a title label and a retry button bound to the
 * given action. The hidden flag is handed to the raw-value base class.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class MutableErrorViewModelImpl(
    titleText: String,
    retryButtonText: String,
    action: ViewModelAction,
    hidden: Boolean
) : MutableRawValueViewModel(hidden = hidden), ErrorViewModel {
    /**
     * The title label is fixed at construction, so a different message means building a new
     * instance.
     */
    override val title = MutableRawValueLabelViewModel(
        rawText = titleText
    )
    /**
     * Tapping retry runs the action passed in, unchanged.
     */
    override val retryButton = MutableRawValueButtonViewModel(
        rawText = retryButtonText,
        rawAction = action
    )
}
