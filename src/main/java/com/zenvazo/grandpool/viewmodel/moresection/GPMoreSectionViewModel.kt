/*
 * Declares the lifecycle-aware contract for the more section screen: a list of menu rows, a
 * navigation bar and a person view model, leaving data loading to the implementation.
 */
package com.zenvazo.grandpool.viewmodel.moresection

import com.zenvazo.grandpool.viewmodel.common.VMDLifecycleViewModel
import com.zenvazo.grandpool.viewmodel.home.GPPersonViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPMoreSectionViewModel : VMDLifecycleViewModel {
    val items: VMDListViewModel<GPMoreSectionItemViewModel>
    val navBar: GPNavBarViewModel
    val person: GPPersonViewModel
}
