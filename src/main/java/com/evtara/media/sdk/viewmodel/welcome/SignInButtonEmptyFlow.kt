/*
 * Turns each welcome view data item into true when its second button text is null or empty, and
 * false otherwise.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SignInButtonEmptyFlow(private val flow: Flow<AccountWelcomeViewData>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A whitespace-only text such as " " is not empty, so it yields false.
        flow.collect { data ->
            collector.emit(data.secondButtonText.isNullOrEmpty())
        }
    }
}
