/*
 * Builds the welcome page from two use-case flows. View data, such as images and the logo, is
 * shared as a StateFlow. A retryable flow of view actions has each of its pending, data and error
 * states mapped to a fresh state view model. Until actions arrive, the page shows a placeholder
 * data state that carries a preview listener, default actions and a loading flag, so it can render
 * at once. The image components and the close button read only the view data. The close button
 * reports to the listener's navigateBack.
 */
package com.evtara.media.sdk.viewmodel.welcome

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeUseCase
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Builds a state that has only its pending slot filled. That slot holds a data state with a
 * preview listener, default AccountWelcomeViewActions and isLoading set to true. It serves as the
 * initial value handed to the base class, and again whenever the actions flow goes back to
 * Pending.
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
            isLoading = true
        ),
        coroutineScope = coroutineScope
    )
}

/**
 * By default, viewData is the use case's welcome data made into a StateFlow with WhileSubscribed.
 * The upstream runs only while something collects it, and collectors see an empty
 * AccountWelcomeViewData until the first value arrives.
 */
internal class AccountWelcomePageViewModelImpl(
    navigationData: AccountWelcomeNavigationData,
    coroutineScope: CoroutineScope,
    private val listener: AccountWelcomeViewModelListener,
    accountWelcomeUseCase: AccountWelcomeUseCase,
    i18N: I18N,
    private val viewModelFactory: VMDViewModelFactory,
    private val viewData: StateFlow<AccountWelcomeViewData> = accountWelcomeUseCase.getWelcomeScreenData(
        missingEntitlements = navigationData.missingEntitlements,
        forceAccountLinking = navigationData.forceAccountLinking
    ).stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = AccountWelcomeViewData()
    )
) : BaseAccountWelcomePageViewModelImpl(
    createAccountWelcomeStateViewModel(
        coroutineScope,
        viewModelFactory,
        viewData
    ), coroutineScope
) {

    /**
     * An image button with the CLOSE resource and a translated accessibility label. Its action is
     * wired in bindCloseButton.
     */
    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> =
        VMDComponents.Button.withImage(
            ZenvaZoImageResources.CLOSE,
            coroutineScope,
            i18N.get(KWordTranslation.ACCESSIBILITY_CLOSE),
            ::bindCloseButton
        )

    /**
     * The image starts with no descriptor, and the bind block then replaces it with the remote URL
     * from the view data.
     */
    override val backgroundImage: VMDImageViewModelImpl = VMDComponents.Image.remote(
        null,
        coroutineScope = coroutineScope
    ) { bindBackgroundImage(this) }

    /**
     * Same as backgroundImage, but reads the landscape URL.
     */
    override val backgroundImageLandscape: VMDImageViewModelImpl = VMDComponents.Image.remote(
        null,
        coroutineScope = coroutineScope
    ) { bindBackgroundImageLandscape(this) }

    /**
     * The brand logo resource is only the starting image. bindBrandLogo then binds image,
     * visibility and description to the view data.
     */
    override val brandLogo: VMDImageViewModelImpl = VMDComponents.Image.local(
        ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_BLACK,
        coroutineScope
    ) { bindBrandLogo(this) }

    private fun bindBackgroundImage(image: VMDImageViewModelImpl) {
        image.bindImage(viewData.map {
            VMDImageDescriptor.Remote(it.backgroundImage)
        })
    }

    private fun bindBackgroundImageLandscape(image: VMDImageViewModelImpl) {
        image.bindImage(viewData.map {
            VMDImageDescriptor.Remote(it.backgroundImageLandscape)
        })
    }

    private fun bindBrandLogo(image: VMDImageViewModelImpl) {
        // A null logo hides the component rather than removing it.
        image.bindHidden(viewData.map { it.logoResource == null })
        // Falls back to VMDImageResource.none, so a Local descriptor is never built from null
        // while the image is hidden.
        image.bindImage(viewData.map { VMDImageDescriptor.Local(it.logoResource ?: VMDImageResource.none) })
        image.bindContentDescription(viewData.map { it.logoDescription })
    }

    private fun bindCloseButton(button: VMDButtonViewModelImpl<VMDImageContent>) {
        button.setAction(::navigateBackAction)
    }

    private fun navigateBackAction() {
        listener.navigateBack()
    }

    /**
     * Each retry runs the use case's action lookup again, with the same entitlements and linking
     * flag. The listener is passed in so the actions it returns can call back into the controller.
     */
    private val dataFlow = RetryableDataFlow(coroutineScope) {
        accountWelcomeUseCase.getWelcomeScreenActions(
            missingEntitlements = navigationData.missingEntitlements,
            forceAccountLinking = navigationData.forceAccountLinking,
            listener = listener
        )
    }

    // Maps each state of the welcome actions to the page's state view model
    private val stateFlow = dataFlow.map { dataState ->
        when (dataState) {
            is DataState.Pending -> createAccountWelcomeStateViewModel(
                coroutineScope,
                viewModelFactory,
                viewData
            )
            is DataState.Data -> VMDStateViewModelImpl(
                viewModelFactory.createAccountWelcomeDataStateViewModel(
                    coroutineScope = coroutineScope,
                    listener = listener,
                    viewData = viewData,
                    viewActions = dataState.value,
                    isLoading = false
                ),
                coroutineScope = coroutineScope
            )
            is DataState.Error -> VMDStateViewModelImpl(
                error = viewModelFactory.createAccountWelcomeErrorStateViewModel(
                    coroutineScope = coroutineScope,
                    retryAction = dataFlow::retry
                ),
                coroutineScope = coroutineScope
            )
        }
    }

    /**
     * Must stay below dataFlow and stateFlow. Kotlin runs initializers in source order, so if this
     * block ran earlier it would bind a stateFlow that is still null.
     */
    init {
        bindStateViewModel(stateFlow)
    }
}
