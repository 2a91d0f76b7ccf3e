/*
 * Drives the manage-subscriptions screen by turning the use case's view data into state view
 * models for the base class. The base class starts with a loading placeholder. A retryable flow
 * over the use case's view data is then mapped so that each data, pending or error state becomes a
 * matching state view model, which is bound in init. The error state's retry action calls back
 * into the same flow, so a failed load can be fetched again without rebuilding the view model.
 */
package com.evtara.media.sdk.viewmodel.iap.manage

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.manage.state.ManageSubscriptionsDataViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageSubscriptionsViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Instrumented
class ManageSubscriptionsViewModelImpl(
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N,
    useCase: ManageSubscriptionsUseCase,
    viewModelFactory: VMDViewModelFactory,
    listener: ManageSubscriptionsNavigationListener,
    coroutineScope: CoroutineScope,
    topAppBarContentFactory: TopAppBarContentFactory
) : BaseManageSubscriptionsViewModelImpl(
    createLoadingViewModel(configurationUseCase, viewModelFactory, coroutineScope, i18N),
    coroutineScope
) {

    /**
     * The title comes from a translation key, and the back action goes straight to the navigation
     * listener.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.textTopAppBar(
        KWordTranslation.IAP_PLAN_MANAGE_NAV_BAR,
        listener::navigateBack
    )

    /**
     * The lambda is called by the flow, and again after retryData asks it to retry.
     */
    private val retryableDataFlow = RetryableDataFlow(coroutineScope) { fetchViewData(useCase) }

    /**
     * Each emission builds a fresh state view model, so the data and pending branches never reuse
     * an earlier instance.
     */
    private val stateFlow: Flow<VMDStateViewModelImpl<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel>> = retryableDataFlow.map { state ->
        when (state) {
            is DataState.Data -> {
                VMDStateViewModelImpl(
                    success = ManageSubscriptionsDataViewModelImpl(
                        configurationUseCase,
                        i18N,
                        state.value,
                        listener,
                        viewModelFactory,
                        coroutineScope
                    ),
                    coroutineScope = coroutineScope
                )
            }
            is DataState.Pending -> {
                // This shows the same placeholder that was handed to the base constructor.
                createLoadingViewModel(configurationUseCase, viewModelFactory, coroutineScope, i18N)
            }
            is DataState.Error -> {
                // The generic error view model gets ::retryData as its action, so retrying
                // restarts the fetch on retryableDataFlow.
                VMDStateViewModelImpl(
                    error = viewModelFactory.createGenericErrorViewModel(
                        coroutineScope,
                        ::retryData
                    ),
                    coroutineScope = coroutineScope
                )
            }
        }
    }

    init {
        // This must come after stateFlow is declared, because Kotlin runs initializers in source
        // order and stateFlow would still be null if init came first.
        bindStateViewModel(stateFlow)
    }

    private fun retryData() { retryableDataFlow.retry() }

    private fun fetchViewData(useCase: ManageSubscriptionsUseCase) = useCase.viewData
}

/**
 * This is a top-level function because the superclass constructor argument cannot use members of
 * an instance that is not yet built. It wraps the loading view data with a preview listener rather
 * than the real one.
 */
private fun createLoadingViewModel(
    configurationUseCase: ConfigurationUseCase,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    i18N: I18N
): VMDStateViewModelImpl<ManageSubscriptionsViewModel.DataStateViewModel, ManageSubscriptionsViewModel.DataStateViewModel, GenericErrorViewModel> = VMDStateViewModelImpl(
    pending = ManageSubscriptionsDataViewModelImpl(
        configurationUseCase,
        i18N,
        ManageSubscriptionsViewData.LOADING_VIEW_DATA,
        VMDViewModelFactoryPreview.ManageSubscriptionsNavigationListenerPreview(),
        viewModelFactory,
        coroutineScope
    ),
    coroutineScope = coroutineScope
)
