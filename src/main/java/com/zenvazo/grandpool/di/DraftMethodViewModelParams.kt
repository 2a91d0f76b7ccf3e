/*
 * Gives Koin a parameters callback that merges the caller's holder with a coroutine scope through
 * the shared mapping function.
 */
package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class DraftMethodViewModelParams (private val function: (ParametersHolder, CoroutineScope)-> ParametersHolder, private val holder: ParametersHolder, private val scope : CoroutineScope) : Function0<ParametersHolder> {
    /**
     * The mapping function runs each time this is invoked, not when the object is constructed.
     */
    override fun invoke(): ParametersHolder {
        return function(holder, scope)
    }
}
