/*
 * Ties the dialog's navigation delegate type to its view model type on the shared controller base;
 * subclasses supply the view model.
 */
package com.evtara.media.sdk.viewmodel.settings.dialog

import com.evtara.media.sdk.viewmodel.common.BaseViewModelController

abstract class MobileNetworksConfirmationDialogViewModelController :
    BaseViewModelController<MobileNetworksConfirmationDialogNavigationDelegate, MobileNetworksConfirmationDialogViewModel>()
