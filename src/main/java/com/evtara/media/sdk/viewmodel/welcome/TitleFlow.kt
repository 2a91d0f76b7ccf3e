/*
 * Exposes each welcome view data item's title as a string and replaces a null title with an empty
 * one.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TitleFlow(private val flow: Flow<AccountWelcomeViewData>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Although the flow is typed String?, it never emits null, because the elvis fallback
        // substitutes an empty string.
        flow.collect { data ->
            collector.emit(data.title ?: "")
        }
    }
}
