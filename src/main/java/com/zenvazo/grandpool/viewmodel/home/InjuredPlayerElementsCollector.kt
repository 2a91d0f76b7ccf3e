/*
 * Turns each emitted injury list into a list of item view models of the same size and order, so an
 * empty list is passed on as an empty list. Each item is resolved through Koin with the injury and
 * the home tab view model impl as parameters.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.GPInjuryViewData
import com.zenvazo.grandpool.viewmodel.injuredplayers.GPInjuredPlayerItemViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf

internal class InjuredPlayerElementsCollector(
    private val collector: FlowCollector<List<GPInjuredPlayerItemViewModel>>,
    private val impl: GPHomeTabViewModelImpl
) : FlowCollector<List<GPInjuryViewData>> {

    // Resolves one item view model per injury from the Koin scope (own scope if available, else root scope).
    override suspend fun emit(value: List<GPInjuryViewData>) {
        collector.emit(value.map { injuredPlayer ->
            when (impl) {
                is KoinScopeComponent -> impl.scope.get<GPInjuredPlayerItemViewModel>(parameters = { parametersOf(injuredPlayer, impl) })
                else -> impl.getKoin().scopeRegistry.rootScope.get<GPInjuredPlayerItemViewModel>(parameters = { parametersOf(injuredPlayer, impl) })
            }
        })
    }
}
