/*
 * Resolves GPCreatePoolerViewModel from a fixed Koin scope once a coroutine scope is supplied. The
 * parameter function needs that coroutine scope, and it is only known at call time.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class CreatePoolerViewModelCreator(
    val scope: Scope,
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
) : Function1<CoroutineScope, GPCreatePoolerViewModel> {
    /**
     * Each call does a new scope.get with a new CreatePoolerParamsProvider, which joins the stored
     * holder with this coroutine scope.
     */
    override fun invoke(coroutineScope: CoroutineScope): GPCreatePoolerViewModel =
        scope.get(GPCreatePoolerViewModel::class, parameters = CreatePoolerParamsProvider(function, holder, coroutineScope))
}
