/*
 * Persists the user's team notification choices as one JSON-encoded list under a single
 * ObservableSettings key and exposes that list reactively. settingsFlow watches the key and
 * decodes the whole list on every change, and both publishers are built from it. toggleSetting
 * reads the current list once, adds or removes one team entry, and writes the full list back, so
 * subscribers then receive the new list through the observed flow.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.LocalNotificationSettingRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Instrumented
@Single
internal class LocalNotificationSettingRepositoryImpl(
    private val settings: ObservableSettings,
    private val json: Json,
) : LocalNotificationSettingRepository {
    /**
     * The observed key falls back to this value, so before anything is saved the flow decodes an
     * empty list instead of failing on a missing value.
     */
    private val emptyListJson = json.encodeToString(
        ListSerializer(LocalNotificationSetting.serializer()),
        emptyList(),
    )
    private val settingsFlow = settings.getStringFlow(LOCAL_NOTIFICATION_SETTINGS_KEY, emptyListJson).map { decodeSettings(it) }
    private val settingsPublisher = settingsFlow.asPublisher()
    /**
     * Emits true whenever the stored list has at least one entry, and follows the same stored
     * value as getLocalNotificationSettings.
     */
    private val hasSettingsPublisher = settingsPublisher.map { it.isNotEmpty() }

    override fun getHasSettings(): Publisher<Boolean> = hasSettingsPublisher

    override fun getLocalNotificationSettings(): Publisher<List<LocalNotificationSetting>> = settingsPublisher

    override suspend fun toggleSetting(teamEntity: TeamEntity.Team, leagueEntity: TeamEntity.League): ToggleResult? {
        // Takes the list that is stored now; it returns null without changing anything only if the
        // flow finishes without emitting.
        val currentSettings = settingsFlow.firstOrNull() ?: return null

        val mutableCurrentSettings = currentSettings.toMutableList()
        val team = LocalNotificationSetting.Team(teamEntity.id, leagueEntity.id)
        // Membership is checked by equality with a new Team built from the two ids. When a match
        // is found, removeAll drops every equal entry, so toggling A on [A, B, A] leaves [B] and
        // returns REMOVED.
        val exists = currentSettings.any { it == team }

        return if (exists) {
            mutableCurrentSettings.removeAll { matchesTeam(team, it) }
            saveSettings(mutableCurrentSettings)
            ToggleResult.REMOVED
        } else {
            mutableCurrentSettings.add(team)
            saveSettings(mutableCurrentSettings)
            ToggleResult.ADDED
        }
    }

    /**
     * Overwrites the entire list under the key rather than patching a single entry.
     */
    private fun saveSettings(settings: List<LocalNotificationSetting>) {
        this.settings.putString(
            LOCAL_NOTIFICATION_SETTINGS_KEY,
            json.encodeToString(ListSerializer(LocalNotificationSetting.serializer()), settings),
        )
    }

    /**
     * Malformed stored text makes kotlinx.serialization throw here, inside the flow's map step.
     */
    private fun decodeSettings(encoded: String): List<LocalNotificationSetting> =
        json.decodeFromString(
            ListSerializer(LocalNotificationSetting.serializer()),
            encoded,
        )

    private fun matchesTeam(team: LocalNotificationSetting.Team, setting: LocalNotificationSetting): Boolean =
        setting == team

    private companion object {
        private const val LOCAL_NOTIFICATION_SETTINGS_KEY = "LOCAL_NOTIFICATION_SETTINGS_KEY"
    }
}
