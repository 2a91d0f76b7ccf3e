/*
 * Starts the dialog chain. A Koin scope and caller parameters produce a DialogViewModelCreator,
 * which is wrapped in VMDViewModelWrapper without being invoked, so creation is left to whoever
 * invokes the creator.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class DialogViewModelFactory(val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder) :
    Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPDialogViewModel>> {
    /**
     * The Koin scope arrives under the name viewModel and is kept as the creator's scope. params
     * becomes the holder later handed to the function.
     */
    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder,
    ): VMDViewModelWrapper<GPDialogViewModel> = VMDViewModelWrapper(
        DialogViewModelCreator(viewModel, function, params),
    )
}
