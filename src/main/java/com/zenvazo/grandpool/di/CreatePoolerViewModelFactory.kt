/*
 * Starts the create-pooler chain. Given a Koin scope and the caller's parameters, it builds a
 * CreatePoolerViewModelCreator and hands it to VMDViewModelWrapper, so no view model is built
 * inside this method.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class CreatePoolerViewModelFactory(val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder) :
    Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPCreatePoolerViewModel>> {
    /**
     * The Scope argument, named viewModel, becomes the creator's scope, and params becomes its
     * holder. The shared function is passed through unchanged.
     */
    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder,
    ): VMDViewModelWrapper<GPCreatePoolerViewModel> = VMDViewModelWrapper(
        CreatePoolerViewModelCreator(viewModel, function, params),
    )
}
