/*
 * Exposes notification settings as a Publisher list, a Publisher<Boolean> from getHasSettings, and
 * a suspending toggle per team.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LocalNotificationSettingRepository {
    fun getLocalNotificationSettings(): Publisher<List<LocalNotificationSetting>>
    /**
     * Takes the team together with its league; the return type is nullable, so callers must handle
     * null as well as ADDED or REMOVED.
     */
    suspend fun toggleSetting(
        teamEntity: TeamEntity.Team,
        leagueEntity: TeamEntity.League
    ): ToggleResult?
    fun getHasSettings(): Publisher<Boolean>
}
