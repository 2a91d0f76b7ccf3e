/*
 * Builds the root view model through Koin and prepares it synchronously. The delegate is installed
 * first, then configuration from the repository is applied before the constructor returns.
 */
package com.zenvazo.grandpool.viewmodel.root

import com.zenvazo.grandpool.repository.GPConfigurationRepository
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GPRootViewModelController(
    configurationRepository: GPConfigurationRepository,
    private val navigationData: GPRootNavigationData,
    rootNavigationDelegate: GPRootNavigationDelegate
) : KoinComponent,
    VMDViewModelController<GPRootViewModel, GPRootNavigationDelegate>() {
    /**
     * Resolved lazily on first access, with the launch data, the delegate and this controller's
     * viewModelScope passed as injection parameters.
     */
    override val viewModel: GPRootViewModel by inject {
        parametersOf(
            navigationData,
            rootNavigationDelegate,
            viewModelScope
        )
    }

    init {
        navigationDelegate = rootNavigationDelegate
        runBlocking {
            configure(configurationRepository)
        }
    }
}
