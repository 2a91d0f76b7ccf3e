/*
 * Starts the group chain. A Koin scope plus caller parameters yield a GroupViewModelCreator that
 * is wrapped in VMDViewModelWrapper, so nothing is resolved when this factory runs.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class GroupViewModelFactory(val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder) :
    Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPGroupViewModel>> {
    /**
     * The Scope, named viewModel, and params are handed to the creator along with the shared
     * function.
     */
    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder,
    ): VMDViewModelWrapper<GPGroupViewModel> = VMDViewModelWrapper(
        GroupViewModelCreator(viewModel, function, params),
    )
}
