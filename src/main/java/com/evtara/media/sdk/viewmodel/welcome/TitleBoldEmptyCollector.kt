/*
 * Forwards, for each welcome data item, whether its titleBold is null or empty to the wrapped
 * collector.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class TitleBoldEmptyCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(rawValue: T) {
        // Elements must be non-null AccountWelcomeViewData, or this cast throws.
        val data = rawValue as AccountWelcomeViewData
        val titleBold = data.titleBold
        collector.emit(titleBold.isNullOrEmpty())
    }
}
