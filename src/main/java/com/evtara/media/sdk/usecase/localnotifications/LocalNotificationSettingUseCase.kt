/*
 * Extends the setting repository contract with team-level operations. It can toggle a team's
 * setting within a league and check whether a league supports the feature. It also exposes, as
 * reactive-streams Publishers, whether a team is enabled and whether any setting exists.
 */
package com.evtara.media.sdk.usecase.localnotifications

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.LocalNotificationSettingRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LocalNotificationSettingUseCase : LocalNotificationSettingRepository {
    suspend fun toggleSetting(
        teamId: String,
        leagueId: String,
    ): ToggleResult?

    fun featureAvailable(leagueEntity: TeamEntity.League): Boolean

    fun isEnabled(
        teamEntity: TeamEntity.Team,
        leagueEntity: TeamEntity.League,
    ): Publisher<Boolean>

    fun hasAnyLocalNotificationSetting(): Publisher<Boolean>
}
