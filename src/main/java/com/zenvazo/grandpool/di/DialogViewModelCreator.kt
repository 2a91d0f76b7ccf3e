/*
 * Turns a coroutine scope into a GPDialogViewModel by asking the stored Koin scope for one. The
 * scope is passed parameters that can only be built once that coroutine scope is known.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.dialog.GPDialogViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class DialogViewModelCreator(
    val scope: Scope,
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
) : Function1<CoroutineScope, GPDialogViewModel> {
    /**
     * Wraps the function, holder and incoming coroutine scope in a DialogParamsProvider, which
     * Koin calls while resolving.
     */
    override fun invoke(coroutineScope: CoroutineScope): GPDialogViewModel =
        scope.get(GPDialogViewModel::class, parameters = DialogParamsProvider(function, holder, coroutineScope))
}
