/*
 * Adapts locationFunction to the no-argument parameters definition Koin takes, binding the
 * caller's holder and coroutine scope.
 */
package com.zenvazo.grandpool.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder

class RewardsParamsProvider(private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>
                           , private val parameters: ParametersHolder
                           , private val cs: CoroutineScope) : Function0<ParametersHolder> {

    /**
     * Each call runs locationFunction again with the same holder and scope; nothing is cached
     * here.
     */
    override fun invoke(): ParametersHolder = locationFunction.invoke(this.parameters, cs)
}
