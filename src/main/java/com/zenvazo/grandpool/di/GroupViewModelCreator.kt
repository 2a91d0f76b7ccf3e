/*
 * Resolves GPGroupViewModel from a stored Koin scope when given a coroutine scope. The parameters
 * depend on that coroutine scope, so they are built through a provider at resolution time.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class GroupViewModelCreator(
    val scope: Scope,
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
) : Function1<CoroutineScope, GPGroupViewModel> {
    /**
     * Each call creates a GroupParamsProvider from the stored function, the holder and this
     * coroutine scope, then asks the scope for the view model.
     */
    override fun invoke(coroutineScope: CoroutineScope): GPGroupViewModel =
        scope.get(GPGroupViewModel::class, parameters = GroupParamsProvider(function, holder, coroutineScope))
}
