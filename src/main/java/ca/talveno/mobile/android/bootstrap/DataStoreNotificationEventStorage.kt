/*
 * Persists scheduled notification event ids as one string set in a preferences DataStore file
 * named notification_settings. Writes go through edit as a single transaction, and reads take the
 * first snapshot of the data flow.
 */
package ca.talveno.mobile.android.bootstrap

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * Implementation of the [NotificationEventStorage] using Android DataStore for on-device storage
 */
class DataStoreNotificationEventStorage(private val context: Context) : NotificationEventStorage {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "notification_settings")

    companion object {
        val SCHEDULED_NOTIFICATION_EVENT_ID_SET = stringSetPreferencesKey("SCHEDULED_NOTIFICATION_EVENT_ID_SET")
    }

    override suspend fun addScheduledNotificationEventIds(eventIds: List<String>) {
        // Assigns the whole set, so the stored ids are replaced rather than merged, and duplicates
        // collapse: [a, a, b] stores {a, b}.
        context.dataStore.edit { preference ->
            preference[SCHEDULED_NOTIFICATION_EVENT_ID_SET] = eventIds.toSet()
        }
    }

    override suspend fun clearScheduledNotificationEventIds() {
        context.dataStore.edit { preference ->
            preference[SCHEDULED_NOTIFICATION_EVENT_ID_SET] = emptySet()
        }
    }
    override suspend fun getScheduledNotificationEventIds(): List<String> {
        // A key that was never written reads as null and yields an empty list.
        return context.dataStore.data.first()[SCHEDULED_NOTIFICATION_EVENT_ID_SET]?.toList() ?: emptyList()
    }
}
