/*
 * Holds a composable preview that renders the notification dialog for a team local notification,
 * with the view model built by the preview factory passed in.
 */
package ca.talveno.mobile.android.dialog.notifications

import androidx.compose.runtime.Composable
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData

/**
 * Previews
 */
internal object ComposableSingletonsNotificationDialogViewKt {
    /**
     * The two fixed strings are passed as arguments to the team local notification navigation
     * data.
     */
    internal val `lambda$673172844`: @Composable (PilotViewModelFactoryPreview) -> Unit =
        { preview: PilotViewModelFactoryPreview ->
            NotificationDialogView(
                preview.createNotificationDialogViewModel(
                    NotificationDialogNavigationData.TeamLocalNotification(
                        "montreal-canadiens",
                        "nhl"
                    )
                )
            )
        }
}
