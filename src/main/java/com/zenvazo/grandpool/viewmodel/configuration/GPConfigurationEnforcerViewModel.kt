/*
 * Marks the configuration enforcer view model as both a lifecycle view model and a handler of
 * navigation results.
 */
package com.zenvazo.grandpool.viewmodel.configuration

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPConfigurationEnforcerViewModel : VMDLifecycleViewModel, VMDNavigationResultHandler
