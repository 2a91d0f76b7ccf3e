package com.evtara.media.sdk.usecase.dialog.notifications

/**
 * The texts and logo of the notification permission dialog. The "do not ask again" switch shows
 * only when displayDoNotAsk is set and a label is given.
 */
data class NotificationDialogViewData(
    val logoUrl: String?,
    val description: String?,
    val subDescription: String?,
    val allowButtonText: String?,
    val remindMeButtonText: String?,
    val displayDoNotAsk: Boolean = true,
    val doNotAskAgainLabel: String? = null,
) {
    val doNotAskAgainSwitchText: String?
        get() = doNotAskAgainLabel?.takeIf { displayDoNotAsk }
}
