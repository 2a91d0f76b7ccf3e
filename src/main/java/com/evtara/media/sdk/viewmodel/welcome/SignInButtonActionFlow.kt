/*
 * Maps each welcome view data item to an action button that pairs its second button text with the
 * view model's second button action, emitting once per upstream item.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SignInButtonActionFlow(
    private val flow: Flow<AccountWelcomeViewData>,
    private val viewModel: AccountWelcomeDataStateViewModelImpl,
) : Flow<AccountWelcomeDataStateViewModelImpl.ActionButton?> {
    override suspend fun collect(collector: FlowCollector<AccountWelcomeDataStateViewModelImpl.ActionButton?>) {
        // The action is read from viewModel.viewActions on every emission rather than captured at
        // construction, and a null text is passed through unchanged.
        flow.collect { data ->
            collector.emit(
                AccountWelcomeDataStateViewModelImpl.ActionButton(
                    data.secondButtonText,
                    viewModel.viewActions.secondButtonAction,
                )
            )
        }
    }
}
