/*
 * Declares the contract for deciding whether a notification dialog should be offered and for
 * recording when it was shown.
 */
package com.evtara.media.sdk.usecase.dialog.notifications

import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NotificationDialogDisplayUseCase {
    fun navigationData(): NotificationDialogNavigationData?
    fun setPromptShowDate()
}
