package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

/**
 * Info related to Notification Dialog
 *
 * @property lastPromptDateEpoch date in which the user was prompted with the Notification Dialog
 */
@Serializable
data class NotificationDialog(
    val lastPromptDateEpoch: Long? = null,
)
