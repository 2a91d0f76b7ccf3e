/*
 * Declares the abstract more-page view model, which exposes its content as a StateFlow. A
 * companion helper packs the navigation delegate into Koin parameters for injection.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class MorePageViewModel : SportsViewModel<MorePageNavigationDelegate>() {

    abstract val content: StateFlow<MorePageContent>

    companion object {
        // The delegate becomes the single positional parameter.
        fun parameters(navigationDelegate: MorePageNavigationDelegate): ParametersHolder =
            parametersOf(navigationDelegate)
    }
}
