/*
 * A Koin definition function for the splash screen that builds no view model itself. It hands
 * VMDViewModelWrapper a factory that still needs a coroutine scope.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.splashscreen.GPSplashScreenViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashScreenViewModelCreator(private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPSplashScreenViewModel>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VMDViewModelWrapper<GPSplashScreenViewModel> {
        // The Koin scope, locationFunction and call parameters are captured in the factory for
        // later use.
        return VMDViewModelWrapper(SplashScreenViewModelFactory(scope, locationFunction, parameters))
    }
}
