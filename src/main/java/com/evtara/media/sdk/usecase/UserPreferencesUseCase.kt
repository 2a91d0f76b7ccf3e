/*
 * Extends the preferences repository with a Flow of push topic names and calls to check and enable
 * push notifications.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.repository.UserPreferencesRepository
import kotlinx.coroutines.flow.Flow

interface UserPreferencesUseCase : UserPreferencesRepository {
    val pushTopics: Flow<Set<String>>

    fun hasAnyPushTopicEnabled(): Boolean

    fun setAllPushNotificationsEnabled()
}
