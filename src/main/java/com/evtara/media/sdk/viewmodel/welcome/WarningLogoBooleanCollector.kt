package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the subscribe warning logo hides: it hides with the warning text (no item, or no text), as the welcome page's
 * logo does.
 */
@Instrumented
class WarningLogoBooleanCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<AccountWelcomeViewData?> {
    override suspend fun emit(value: AccountWelcomeViewData?) {
        collector.emit(value?.firstButtonWarningText.isNullOrEmpty())
    }
}
