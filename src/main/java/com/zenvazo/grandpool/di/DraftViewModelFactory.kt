/*
 * Adapts a Koin request for GPDraftViewModel, meaning its scope and parameters, into a
 * VMDViewModelWrapper around a provider, so that construction of the ViewModel is postponed.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class DraftViewModelFactory(private val function: (ParametersHolder, CoroutineScope)-> ParametersHolder) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPDraftViewModel>> {
    /**
     * Only stores the scope, mapping function and parameters in the provider; nothing is resolved
     * here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VMDViewModelWrapper<GPDraftViewModel> {
        val provider = DraftViewModelProvider(scope, function, params)

        return VMDViewModelWrapper(provider)
    }
}
