/*
 * Resolves GPManageNotificationPreferencesViewModel from the captured Koin scope once a coroutine
 * scope is given, with parameters supplied lazily through
 * ManageNotificationPreferencesViewModelParams.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class ManageNotificationPreferencesViewModelProvider (private val scope: Scope, private val function: (ParametersHolder, CoroutineScope)-> ParametersHolder, private val holder: ParametersHolder) : Function1<CoroutineScope, GPManageNotificationPreferencesViewModel> {
    override fun invoke(coroutineScope: CoroutineScope): GPManageNotificationPreferencesViewModel {
        // The ViewModel's parameters are built together with the coroutine scope it runs in
        val params = ManageNotificationPreferencesViewModelParams(function, holder, coroutineScope)

        // Koin runs the params callback as part of this lookup, so the mapping receives the
        // coroutine scope passed to this call; without a matching definition for the class Koin
        // throws instead of returning null.
        return scope.get(GPManageNotificationPreferencesViewModel::class, parameters = params)
    }
}
