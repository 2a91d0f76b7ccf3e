/*
 * Turns each welcome view data item into true when its second button warning text is null or
 * empty, and false otherwise.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SignInWarningEmptyFlow(private val flow: Flow<AccountWelcomeViewData>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream item even when the value repeats, because no deduplication is
        // applied.
        flow.collect { data ->
            collector.emit(data.secondButtonWarningText.isNullOrEmpty())
        }
    }
}
