package com.evtara.media.sdk.model.localnotifications

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Local notification log model
 * @property title title of posted local notification
 * @property body body of posted local notification
 * @property dateTime date of when local notification was posted
 */
@Serializable
data class LocalNotificationLog(
    val title: String,
    val body: String,
    val dateTime: String
) {
    companion object {
        /**
         * Decode a string to a list of local notification logs
         */
        fun decodeFromString(json: String): List<LocalNotificationLog> {
            // Any decode failure, such as malformed JSON, yields an empty list instead of
            // throwing, so it cannot be told apart from an empty log.
            return try {
                return Json.decodeFromString<MutableList<LocalNotificationLog>>(json)
            } catch (e: Throwable) {
                emptyList()
            }
        }

        /**
         * Encode a list of local notification logs to a string
         */
        fun encodeToString(logEntries: List<LocalNotificationLog>): String? {
            // Encoding failures return null rather than throwing; callers must handle null.
            return try {
                Json.encodeToString<List<LocalNotificationLog>>(logEntries)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
