/*
 * Forwards true to the wrapped collector when an item's title is null or empty, and false
 * otherwise.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class TitleEmptyCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(rawValue: T) {
        // A null or non-AccountWelcomeViewData element makes this cast throw.
        val data = rawValue as AccountWelcomeViewData
        val title = data.title
        collector.emit(title.isNullOrEmpty())
    }
}
