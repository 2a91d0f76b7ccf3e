/*
 * Obtains GPWelcomeScreenViewModel from a stored Koin scope once a coroutine scope is supplied.
 * Building the parameters needs that coroutine scope, which only exists at call time, so they are
 * produced through a provider.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class WelcomeScreenViewModelCreator(
    val scope: Scope,
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
) : Function1<CoroutineScope, GPWelcomeScreenViewModel> {
    /**
     * A fresh WelcomeScreenParamsProvider is made for each call, combining the stored function and
     * holder with the given coroutine scope.
     */
    override fun invoke(coroutineScope: CoroutineScope): GPWelcomeScreenViewModel =
        scope.get(GPWelcomeScreenViewModel::class, parameters = WelcomeScreenParamsProvider(function, holder, coroutineScope))
}
