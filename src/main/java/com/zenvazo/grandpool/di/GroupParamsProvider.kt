/*
 * Ties a parameter function to a holder and coroutine scope, so Koin can invoke it with no
 * arguments when it resolves GPGroupViewModel.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class GroupParamsProvider(
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
    val scope: CoroutineScope,
) : Function0<ParametersHolder> {
    /**
     * Calls the function anew each time and returns its ParametersHolder directly.
     */
    override fun invoke(): ParametersHolder = function.invoke(holder, scope)
}
