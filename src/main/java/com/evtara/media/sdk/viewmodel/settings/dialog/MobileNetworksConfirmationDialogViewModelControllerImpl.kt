/*
 * Owns the dialog's view model and passes itself in as that view model's listener, so button
 * presses come back here and go on to whatever navigation delegate is attached. The view model is
 * built once, when the controller is constructed, and every read of viewModel returns that same
 * instance.
 */
package com.evtara.media.sdk.viewmodel.settings.dialog

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.dralanor.trikot.kword.I18N

internal class MobileNetworksConfirmationDialogViewModelControllerImpl(
    i18N: I18N,
    brand: Brand,
    userPreferencesUseCase: UserPreferencesUseCase,
    configurationUseCase: ConfigurationUseCase
) : MobileNetworksConfirmationDialogViewModelController(),
    MobileNetworksConfirmationDialogListener {

    private val viewModelImpl: MobileNetworksConfirmationDialogViewModel =
        MobileNetworksConfirmationDialogViewModelImpl(
            i18N = i18N,
            brand = brand,
            userPreferencesUseCase = userPreferencesUseCase,
            configurationUseCase = configurationUseCase,
            listener = this
        )

    override val viewModel: MobileNetworksConfirmationDialogViewModel
        get() = viewModelImpl

    override fun onClose() {
        // The safe call means that if no navigation delegate is attached, a close request does
        // nothing.
        navigationDelegate?.onClose()
    }

    override fun navigateToWebView(url: String) {
        navigationDelegate?.navigateToWebView(url)
    }
}
