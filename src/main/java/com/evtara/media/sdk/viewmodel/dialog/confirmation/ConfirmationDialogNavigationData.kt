package com.evtara.media.sdk.viewmodel.dialog.confirmation

import kotlinx.serialization.Serializable

/**
 * The texts of a yes/no confirmation dialog; serializable so it can travel as navigation data.
 */
@Serializable
data class ConfirmationDialogNavigationData(
    val title: String,
    val description: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
)
