/*
 * Returns fixed notification dialog data for previews. isDark and navigationData are ignored, so
 * light and dark previews get the same texts and logo URL.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogUseCase
import com.evtara.media.sdk.usecase.dialog.notifications.NotificationDialogViewData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData

class NotificationDialogUseCasePreview : NotificationDialogUseCase {
    /**
     * Builds a new view data object on each call.
     */
    override fun viewData(isDark: Boolean, navigationData: NotificationDialogNavigationData) =
        NotificationDialogViewData(
            logoUrl = "https://logodix.com/logo/1906217.png",
            description = "Description",
            subDescription = "Sub description",
            allowButtonText = "Allow",
            remindMeButtonText = "Remind me",
            doNotAskAgainLabel = "Don't ask again"
        )
}
