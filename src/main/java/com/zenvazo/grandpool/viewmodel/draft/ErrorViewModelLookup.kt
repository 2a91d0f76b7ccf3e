/*
 * Provides a function object that looks up a GPErrorViewModel from Koin afresh on every call,
 * passing the stored qualifier and parameter supplier through unchanged.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ErrorViewModelLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> GPErrorViewModel {
    /**
     * A component with its own Koin scope resolves from that scope; any other component resolves
     * from the root scope.
     */
    override fun invoke(): GPErrorViewModel = if (component is KoinScopeComponent) {
        component.scope.get(qualifier = qualifier, parameters = function)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = function)
    }
}
