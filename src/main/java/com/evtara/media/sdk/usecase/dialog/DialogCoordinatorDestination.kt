/*
 * Sealed set of dialogs the coordinator can hand out: a rating prompt that carries no data, or a
 * notification dialog that carries its navigation data.
 */
package com.evtara.media.sdk.usecase.dialog

import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface DialogCoordinatorDestination {
    data object InAppRating : DialogCoordinatorDestination

    data class Notification(
        val navigationData: NotificationDialogNavigationData,
    ) : DialogCoordinatorDestination
}
