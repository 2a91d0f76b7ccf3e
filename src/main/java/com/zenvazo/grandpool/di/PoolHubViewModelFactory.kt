/*
 * Maps a Koin request for GPPoolHubViewModel, meaning its scope and parameters, onto a
 * VMDViewModelWrapper that holds a provider, leaving ViewModel construction to that provider.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class PoolHubViewModelFactory(private val function: (ParametersHolder, CoroutineScope)-> ParametersHolder) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPPoolHubViewModel>> {
    /**
     * Captures the scope, mapping function and incoming parameters only; no resolution happens
     * here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VMDViewModelWrapper<GPPoolHubViewModel> {
        val provider = PoolHubViewModelProvider(scope, function, params)

        return VMDViewModelWrapper(provider)
    }
}
