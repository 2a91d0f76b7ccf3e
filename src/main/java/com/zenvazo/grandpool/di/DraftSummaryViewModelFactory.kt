/*
 * Starts the draft-summary chain. From a Koin scope and caller parameters it makes a
 * DraftSummaryViewModelCreator and wraps it in VMDViewModelWrapper, leaving the actual view model
 * resolution to a later call.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.draft.GPDraftSummaryViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class DraftSummaryViewModelFactory(val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder) :
    Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPDraftSummaryViewModel>> {
    /**
     * The parameter named viewModel is the Koin Scope. It is stored in the creator together with
     * params and the shared function.
     */
    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder,
    ): VMDViewModelWrapper<GPDraftSummaryViewModel> = VMDViewModelWrapper(
        DraftSummaryViewModelCreator(viewModel, function, params),
    )
}
