/*
 * A Koin definition function for the roster-trade screen that builds no view model itself. It
 * hands VMDViewModelWrapper a factory that still needs a coroutine scope.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RosterTradeViewModelCreator(private val locationFunction: Function2<ParametersHolder, CoroutineScope, ParametersHolder>) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPRosterTradeViewModel>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VMDViewModelWrapper<GPRosterTradeViewModel> {
        // The Koin scope, locationFunction and call parameters are captured in the factory for
        // later use.
        return VMDViewModelWrapper(RosterTradeViewModelFactory(scope, locationFunction, parameters))
    }
}
