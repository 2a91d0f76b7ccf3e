/*
 * Produces GPDraftSummaryViewModel from a stored Koin scope once a coroutine scope is given. The
 * coroutine scope is only available at call time, which is why parameter building is deferred to a
 * provider.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.draft.GPDraftSummaryViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class DraftSummaryViewModelCreator(
    val scope: Scope,
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
) : Function1<CoroutineScope, GPDraftSummaryViewModel> {
    /**
     * Every call resolves through scope.get again, passing a new DraftSummaryParamsProvider built
     * from the stored function, the holder and this coroutine scope.
     */
    override fun invoke(coroutineScope: CoroutineScope): GPDraftSummaryViewModel =
        scope.get(GPDraftSummaryViewModel::class, parameters = DraftSummaryParamsProvider(function, holder, coroutineScope))
}
