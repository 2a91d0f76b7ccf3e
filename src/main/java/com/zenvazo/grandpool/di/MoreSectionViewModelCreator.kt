/*
 * A Koin definition function for the more-section screen that builds no view model itself. It
 * hands VMDViewModelWrapper a factory that still needs a coroutine scope.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoreSectionViewModelCreator(private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPMoreSectionViewModel>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VMDViewModelWrapper<GPMoreSectionViewModel> {
        // The Koin scope, locationFunction and call parameters are captured in the factory for
        // later use.
        return VMDViewModelWrapper(MoreSectionViewModelFactory(scope, locationFunction, parameters))
    }
}
