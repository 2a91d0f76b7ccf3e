/*
 * Declares the contract that turns navigation data and the theme flag into dialog content, or null
 * when there is nothing to show.
 */
package com.evtara.media.sdk.usecase.dialog.notifications

import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NotificationDialogUseCase {
    fun viewData(
        isDark: Boolean,
        navigationData: NotificationDialogNavigationData,
    ): NotificationDialogViewData?
}
