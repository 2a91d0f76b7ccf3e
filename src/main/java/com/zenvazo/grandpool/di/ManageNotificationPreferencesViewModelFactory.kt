/*
 * Converts a Koin request for GPManageNotificationPreferencesViewModel, meaning its scope and
 * parameters, into a VMDViewModelWrapper containing a provider, so the ViewModel is created only
 * when the provider is called.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.VMDViewModelWrapper
import com.zenvazo.grandpool.viewmodel.moresection.notifications.GPManageNotificationPreferencesViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Instrumented
class ManageNotificationPreferencesViewModelFactory(private val function: (ParametersHolder, CoroutineScope)-> ParametersHolder) : Function2<Scope, ParametersHolder, VMDViewModelWrapper<GPManageNotificationPreferencesViewModel>> {
    /**
     * Just captures the scope, mapping function and incoming parameters; no ViewModel lookup
     * happens in this method.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VMDViewModelWrapper<GPManageNotificationPreferencesViewModel> {
        val provider = ManageNotificationPreferencesViewModelProvider(scope, function, params)

        return VMDViewModelWrapper(provider)
    }
}
