/*
 * Holds a parameter function together with its holder and coroutine scope, giving Koin a
 * no-argument callback for resolving GPDialogViewModel.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class DialogParamsProvider(
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
    val scope: CoroutineScope,
) : Function0<ParametersHolder> {
    /**
     * The function runs on every invocation, so each Koin resolution sees a freshly built
     * ParametersHolder.
     */
    override fun invoke(): ParametersHolder = function.invoke(holder, scope)
}
