package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters the no-groups view model is asked for with: the home tab and the scope it lives in.
 */
internal class NoGroupsParameters(
    private val impl: GPHomeTabViewModelImpl,
    private val scope: CoroutineScope,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(impl, scope)
}
