/*
 * Reports an empty list of local notification settings. hasSettings is derived from that list and
 * so emits false, while isEnabled and featureAvailable always say true. Both toggles return null
 * and change nothing, so these answers never change.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

internal class LocalNotificationSettingUseCasePreview : LocalNotificationSettingUseCase {
    private val localNotificationSettings: Publisher<List<LocalNotificationSetting>> = listOf<LocalNotificationSetting>().just()
    /**
     * Built once from the empty list, so it maps to false. getHasSettings and
     * hasAnyLocalNotificationSetting both return this same publisher.
     */
    private val hasSettings = localNotificationSettings.map { it.isNotEmpty() }

    override fun getLocalNotificationSettings() = localNotificationSettings

    override fun isEnabled(teamEntity: TeamEntity.Team, leagueEntity: TeamEntity.League) = true.just()

    /**
     * A Nothing? return type leaves null as the only possible value; neither overload stores
     * anything.
     */
    override suspend fun toggleSetting(teamEntity: TeamEntity.Team, leagueEntity: TeamEntity.League): Nothing? = null

    override suspend fun toggleSetting(teamId: String, leagueId: String): Nothing? = null

    override fun getHasSettings() = hasSettings

    override fun hasAnyLocalNotificationSetting() = getHasSettings()

    override fun featureAvailable(leagueEntity: TeamEntity.League) = true
}
