/*
 * Concrete league details controller that builds its view model through the factory. It passes
 * itself twice, its analytics context publisher, a reference to notifyTabSelected and a main scope
 * from its cancellable manager. Tab selections go through notifyTabSelected to the callback
 * registered last, and back navigation is handed to the navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueDetailsNavigationData

class LeagueDetailsViewModelControllerImpl(
    navigationData: LeagueDetailsNavigationData,
    viewModelFactory: ViewModelFactory,
    analyticsUseCase: AnalyticsUseCase
) : LeagueDetailsViewModelController(analyticsUseCase),
    ToolbarListener {

    /**
     * Null until setTabSelectedCallback runs, so any selection reported before then is dropped.
     */
    private var tabSelectedCallback: ((Int, String) -> Unit)? = null

    override val viewModel: LeagueDetailsViewModel = viewModelFactory.createLeagueDetailsViewModel(
        navigationData,
        this,
        analyticsContextPublisher,
        this,
        this::notifyTabSelected,
        cancellableManager.createMainScope()
    )

    override fun navigateBack() {
        // Does nothing when no navigation delegate is attached.
        navigationDelegate?.navigateBack()
    }

    private fun notifyTabSelected(itemIndex: Int, title: String) {
        tabSelectedCallback?.invoke(itemIndex, title)
    }

    override fun setTabSelectedCallback(callback: (itemIndex: Int, title: String) -> Unit) {
        // Replaces any earlier callback.
        tabSelectedCallback = callback
    }
}
