/*
 * A Koin definition function for the create-group screen that builds no view model itself. It
 * hands VMDViewModelWrapper a factory that still needs a coroutine scope.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CreateGroupViewModelCreator(private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPCreateGroupViewModel>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VMDViewModelWrapper<GPCreateGroupViewModel> {
        // The Koin scope, locationFunction and call parameters are captured in the factory for
        // later use.
        return VMDViewModelWrapper(CreateGroupViewModelFactory(scope, locationFunction, parameters))
    }
}
