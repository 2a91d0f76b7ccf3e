/*
 * Concrete player details controller: builds the view model through the factory with itself as
 * listener, toolbar listener and theme provider, and forwards navigation requests to the delegate.
 * onReady runs the base step before the view model's.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.TabNavigationListener
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlayerDetailsViewModelControllerImpl(
    navigationData: PlayerDetailsNavigationData,
    viewModelFactory: ViewModelFactory,
    analyticsUseCase: AnalyticsUseCase
) : PlayerDetailsViewModelController(analyticsUseCase), PlayerDetailsListener, TabNavigationListener, ToolbarListener {

    /**
     * Null until setTabSelectedCallback is called, so tab selections before then are dropped.
     */
    private var tabSelectedCallback: ((Int, String) -> Unit)? = null

    /**
     * Built during construction, so the lambda reads tabSelectedCallback on each selection and a
     * callback set later still takes effect.
     */
    override val viewModel: PlayerDetailsViewModel = viewModelFactory.createPlayerDetailsViewModel(
        navigationData,
        cancellableManager = cancellableManager,
        listener = this,
        toolbarListener = this,
        themeProvider = this,
        onTabSelected = { numberBasedOnEnum, pageTitle -> tabSelectedCallback?.invoke(numberBasedOnEnum, pageTitle) },
        coroutineScope = coroutineScope
    )

    /**
     * Each navigation method does nothing while navigationDelegate is null.
     */
    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData) {
        navigationDelegate?.navigateToPlayerDetails(navigationData)
    }

    override fun navigateToTab(tab: String) {
        navigationDelegate?.navigateToTab(tab)
    }

    override fun onReady() {
        super.onReady()
        viewModel.onReady()
    }

    override fun setTabSelectedCallback(callback: (Int, String) -> Unit) {
        tabSelectedCallback = callback
    }
}
