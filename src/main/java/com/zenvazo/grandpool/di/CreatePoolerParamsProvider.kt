/*
 * Bundles a parameter-building function with its inputs so that Koin can call it with no arguments
 * while resolving GPCreatePoolerViewModel.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class CreatePoolerParamsProvider(
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
    val scope: CoroutineScope,
) : Function0<ParametersHolder> {
    /**
     * Runs the function again on each call, because nothing from an earlier result is kept.
     */
    override fun invoke(): ParametersHolder = function.invoke(holder, scope)
}
