package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds a state holder that starts pending with a preview data state. isPreview is true, and
 * callbacks go to the preview listener and a fresh AccountWelcomeViewActions, never to a real
 * controller.
 */
internal fun createAccountWelcomeStateViewModel(
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    viewData: StateFlow<AccountWelcomeViewData>
): VMDStateViewModel<AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.DataStateViewModel, AccountWelcomePageViewModel.ErrorStateViewModel> {
    return VMDStateViewModelImpl(
        pending = viewModelFactory.createAccountWelcomeDataStateViewModel(
            coroutineScope,
            VMDViewModelFactoryPreview.AccountWelcomeViewModelListenerPreview(),
            viewData,
            AccountWelcomeViewActions(),
            isPreview = true
        ),
        coroutineScope = coroutineScope
    )
}
