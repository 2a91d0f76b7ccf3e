/*
 * Resolves GPCreateGroupViewModel from the captured Koin scope once a coroutine scope is supplied.
 * The captured parameters are routed through locationFunction together with that coroutine scope.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateGroupViewModelFactory(
    private val scope: Scope
    , private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>
    , private val parameters: ParametersHolder
) : Function1<CoroutineScope, GPCreateGroupViewModel> {
    /**
     * Each call builds a new provider bound to cs, so view models resolved for different coroutine
     * scopes never share one.
     */
    override fun invoke(cs: CoroutineScope): GPCreateGroupViewModel {
        // Koin builds the view model's parameters lazily for the given coroutine scope.
        val paramsProvider = CreateGroupParamsProvider(locationFunction, parameters, cs)

        // A null qualifier selects the unnamed GPCreateGroupViewModel definition.
        return scope.get(GPCreateGroupViewModel::class, null, paramsProvider)
    }
}
