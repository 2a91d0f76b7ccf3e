/*
 * An abstract view model for the notification dialog. It exposes the dialog content as a state
 * flow and accepts dismissals, and it navigates through the notification dialog delegate.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.viewmodel.common.SportsViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class NotificationDialogViewModel :
    SportsViewModel<NotificationDialogNavigationDelegate>() {

    abstract val content: StateFlow<NotificationDialogContent>

    abstract fun onDismiss()

    companion object {
        // Wraps the navigation data as the single Koin injection parameter for constructing an
        // implementation.
        fun parameters(navigationData: NotificationDialogNavigationData): ParametersHolder =
            parametersOf(navigationData)
    }
}
