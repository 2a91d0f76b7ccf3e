/*
 * Creates the favourites view model through the factory and implements its callbacks. Each
 * callback forwards to the navigation delegate only when that delegate is a
 * ManageFavouritesNavigationDelegate.
 */
package com.evtara.media.sdk.viewmodel.favourites

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class ManageFavouritesViewModelControllerImpl(
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory,
    navigationData: ManageFavouritesNavigationData
) : ManageFavouritesViewModelController(analyticsUseCase),
    ManageFavouritesListener,
    ToolbarListener {
    /**
     * The controller goes in three argument positions because it implements both listener
     * interfaces. The inherited cancellable manager and coroutine scope are passed along too.
     */
    override val viewModel: ManageFavouritesViewModel =
        viewModelFactory.createManageFavouritesViewModel(
            this,
            this,
            navigationData.onboardingMode,
            cancellableManager,
            this,
            coroutineScope
        )

    override fun closeKeyboard() {
        // If the delegate is null or of another type, the safe cast yields null and the call just
        // returns Unit.
        return (navigationDelegate as? ManageFavouritesNavigationDelegate)?.closeKeyboard() ?: Unit
    }

    override fun navigateBack() {
        return (navigationDelegate as? ManageFavouritesNavigationDelegate)?.navigateBack() ?: Unit
    }
}
