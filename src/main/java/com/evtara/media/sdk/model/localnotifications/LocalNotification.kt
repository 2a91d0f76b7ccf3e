package com.evtara.media.sdk.model.localnotifications

/**
 * Model of a local notification.
 */
sealed interface LocalNotification {
    /**
     * Identifier of the notification
     */
    val identifier: String

    /**
     * Body of the notification
     */
    val body: String

    /**
     * Title of the notification
     */
    val title: String

    /**
     * Date at which the notification should be fired
     */
    val fireAtUnixMillis: Long

    /**
     * Deeplink of the notification
     */
    val deeplink: String

    /**
     * Local EVENT notification model
     * @property attachmentUrls List of different attachments for notification
     */
    data class Event(
        override val identifier: String,
        override val body: String,
        override val title: String,
        override val fireAtUnixMillis: Long,
        override val deeplink: String,
        val eventId: String,
        val attachmentUrls: List<String>
    ) : LocalNotification
}
