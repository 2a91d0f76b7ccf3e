/*
 * Captures a parameter function, its holder and a coroutine scope, so Koin can build parameters
 * for GPDraftSummaryViewModel through a plain no-argument call.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class DraftSummaryParamsProvider(
    val function: (holder: ParametersHolder, scope: CoroutineScope) -> ParametersHolder,
    val holder: ParametersHolder,
    val scope: CoroutineScope,
) : Function0<ParametersHolder> {
    /**
     * Delegates straight to the function with the captured holder and scope, with no caching
     * between calls.
     */
    override fun invoke(): ParametersHolder = function.invoke(holder, scope)
}
