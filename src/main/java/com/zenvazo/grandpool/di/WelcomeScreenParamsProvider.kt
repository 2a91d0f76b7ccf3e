/*
 * Stores a parameter function with its holder and coroutine scope, giving Koin a no-argument way
 * to build parameters for GPWelcomeScreenViewModel.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class WelcomeScreenParamsProvider(
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
    val scope: CoroutineScope,
) : Function0<ParametersHolder> {
    /**
     * Returns the function's result for the captured holder and scope, recomputed on every call.
     */
    override fun invoke(): ParametersHolder = function.invoke(holder, scope)
}
