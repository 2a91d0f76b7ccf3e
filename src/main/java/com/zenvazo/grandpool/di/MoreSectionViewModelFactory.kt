/*
 * Resolves GPMoreSectionViewModel from the captured Koin scope once a coroutine scope is supplied.
 * The captured parameters are routed through locationFunction together with that coroutine scope.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoreSectionViewModelFactory(
    private val scope: Scope
    , private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>
    , private val parameters: ParametersHolder
) : Function1<CoroutineScope, GPMoreSectionViewModel> {
    /**
     * Each call builds a new provider bound to cs, so view models resolved for different coroutine
     * scopes never share one.
     */
    override fun invoke(cs: CoroutineScope): GPMoreSectionViewModel {
        // Koin builds the view model's parameters lazily for the given coroutine scope.
        val paramsProvider = MoreSectionParamsProvider(locationFunction, parameters, cs)

        // A null qualifier selects the unnamed GPMoreSectionViewModel definition.
        return scope.get(GPMoreSectionViewModel::class, null, paramsProvider)
    }
}
