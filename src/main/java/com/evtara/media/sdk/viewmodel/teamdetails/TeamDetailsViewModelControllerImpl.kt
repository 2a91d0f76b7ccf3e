/*
 * Controller for the team details screen. It creates the screen's view model through the factory
 * and passes itself for two of the factory's parameters. Tab selections go to a callback that can
 * be set later. Back and dialog requests go to the navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TeamDetailsViewModelControllerImpl(
    navigationData: TeamDetailsNavigationData, viewModelFactory: ViewModelFactory, analyticsUseCase: AnalyticsUseCase
) : TeamDetailsViewModelController(analyticsUseCase), TeamDetailsToolbarListener {

    private var tabSelectedCallback: ((Int, String) -> Unit)? = null

    /**
     * The `onTabSelected` lambda reads `tabSelectedCallback` at the moment of each call. So a
     * callback set after construction still receives selections, and selections made before any
     * callback is set are dropped. The coroutine scope comes from `cancellableManager`.
     */
    override val viewModel: TeamDetailsViewModel = viewModelFactory.createTeamDetailsViewModel(
        navigationData,
        this,
        analyticsContextPublisher,
        this,
        onTabSelected = { position, pageTitle ->
            tabSelectedCallback?.invoke(position, pageTitle)
        },
        coroutineScope = cancellableManager.createMainScope()
    )

    override fun navigateBack() {
        // Does nothing while no navigation delegate is attached.
        navigationDelegate?.navigateBack()
    }

    override fun setTabSelectedCallback(callback: ((Int, String) -> Unit)) {
        // Replaces any callback set earlier.
        this.tabSelectedCallback = callback
    }

    override fun showNotificationDialog(navigationData: NotificationDialogNavigationData) {
        // Like `navigateBack`, this does nothing when no delegate is attached.
        navigationDelegate?.showNotificationDialog(navigationData)
    }
}
