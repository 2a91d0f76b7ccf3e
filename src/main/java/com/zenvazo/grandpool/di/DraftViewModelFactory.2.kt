package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape of scope plus parameters, so it can serve as a definition body;
 * no view model is built here.
 */
@Instrumented
class DraftViewModelFactory(val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder) :
    Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPDraftViewModel>> {
    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder,
    ): VMDViewModelWrapper<GPDraftViewModel> = VMDViewModelWrapper(
        DraftViewModelCreator(viewModel, function, params),
    )
}
