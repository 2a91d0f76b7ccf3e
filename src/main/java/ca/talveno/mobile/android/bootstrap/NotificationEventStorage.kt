package ca.talveno.mobile.android.bootstrap

/**
 * Interface for basic storage allowing to manage scheduled notification events
 */
interface NotificationEventStorage {
    /**
     * Adds collection of notification event id to the scheduled list
     */
    suspend fun addScheduledNotificationEventIds(eventIds: List<String>)

    /**
     * Clears collection of all the currently scheduled notification event ids
     */
    suspend fun clearScheduledNotificationEventIds()

    /**
     * Retrieves collection of all the scheduled notification event ids
     */
    suspend fun getScheduledNotificationEventIds(): List<String>
}
