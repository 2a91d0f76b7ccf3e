/*
 * Builds a fixed error view model from strings that are already resolved. The title and button
 * text are set once, and the retry action and hidden stream come straight from the caller.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

public class ErrorViewModelImpl(
    titleText: String,
    retryButtonText: String,
    retryButtonAction: ViewModelAction,
    hidden: Publisher<Boolean>
) : MutableViewModel(), ErrorViewModel {
    /**
     * Passed through unchanged, with no starting value or deduplication, unlike
     * EmptyViewModelImpl.
     */
    override var hidden: Publisher<Boolean> = hidden
    override val title: MutableRawValueLabelViewModel = MutableRawValueLabelViewModel(
        rawText = titleText
    )
    override val retryButton: MutableRawValueButtonViewModel = MutableRawValueButtonViewModel(
        rawText = retryButtonText,
        rawAction = retryButtonAction
    )
}
