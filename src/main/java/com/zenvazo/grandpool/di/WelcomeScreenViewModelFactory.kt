/*
 * Starts the welcome-screen chain. Given a Koin scope and caller parameters, it creates a
 * WelcomeScreenViewModelCreator and wraps it in VMDViewModelWrapper, so the view model is resolved
 * only when that creator is invoked.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.welcomescreen.GPWelcomeScreenViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class WelcomeScreenViewModelFactory(val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder) :
    Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPWelcomeScreenViewModel>> {
    /**
     * The Koin Scope comes in as viewModel and becomes the creator's scope. params becomes the
     * holder passed to the function.
     */
    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder,
    ): VMDViewModelWrapper<GPWelcomeScreenViewModel> = VMDViewModelWrapper(
        WelcomeScreenViewModelCreator(viewModel, function, params),
    )
}
