/*
 * Adapts a stream of welcome view data into a stream of optional action buttons by passing each
 * upstream item to a RestorePurchaseButtonCollector built from the downstream collector, view
 * model and scope.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RestorePurchaseButtonFlow(
    private val flow: Flow<AccountWelcomeViewData>,
    private val viewModel: AccountWelcomeDataStateViewModelImpl,
    private val scope: CoroutineScope,
) : Flow<AccountWelcomeDataStateViewModelImpl.ActionButton?> {
    override suspend fun collect(collector: FlowCollector<AccountWelcomeDataStateViewModelImpl.ActionButton?>) {
        // Nothing runs until collect is called, and each call starts a fresh upstream collection
        // with its own collector instance.
        flow.collect(RestorePurchaseButtonCollector(collector, viewModel, scope))
    }
}
