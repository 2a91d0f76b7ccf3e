/*
 * Forwards true when an item's firstButtonWarningText is null or empty, and false when it has
 * text.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class WarningTextCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(rawValue: T) {
        // Non-null AccountWelcomeViewData is required here; otherwise the cast throws.
        val data = rawValue as AccountWelcomeViewData
        val warningText = data.firstButtonWarningText
        collector.emit(warningText.isNullOrEmpty())
    }
}
