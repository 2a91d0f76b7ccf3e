/*
 * Resolves team and league ids through the configuration before handing toggles to the repository,
 * and derives per-team enablement by mapping the repository's settings stream. The class delegates
 * every other repository member directly through `by`. Feature availability is decided from the
 * local notification configuration alone, without reading stored settings.
 */
package com.evtara.media.sdk.usecase.localnotifications

import com.evtara.media.sdk.model.configuration.sports.TeamEntity.League
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.LocalNotificationSettingRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Instrumented
@Single
internal class LocalNotificationSettingUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val localNotificationSettingRepository: LocalNotificationSettingRepository,
) : LocalNotificationSettingUseCase, LocalNotificationSettingRepository by localNotificationSettingRepository {
    /**
     * Returns null without calling the repository when either id fails to resolve; a result comes
     * from the repository only when both team and league are found.
     */
    override suspend fun toggleSetting(
        teamId: String,
        leagueId: String,
    ): ToggleResult? {
        val team = configurationUseCase.getTeamById(teamId)
        val league = configurationUseCase.getLeagueById(leagueId)

        return if (team != null && league != null) {
            localNotificationSettingRepository.toggleSetting(team, league)
        } else {
            null
        }
    }

    /**
     * Builds a Team setting from the two ids and looks for an equal entry in the list; an empty
     * list gives false.
     */
    private fun containsTeamSetting(
        team: Team,
        league: League,
        settings: List<LocalNotificationSetting>,
    ): Boolean = settings.any { it == LocalNotificationSetting.Team(team.id, league.id) }

    /**
     * Emits a fresh Boolean each time the repository's settings publisher emits a new list.
     */
    override fun isEnabled(
        teamEntity: Team,
        leagueEntity: League,
    ): Publisher<Boolean> = getLocalNotificationSettings()
        .map {
            containsTeamSetting(
                team = teamEntity,
                league = leagueEntity,
                settings = it,
            )
        }

    /**
     * Gives false when the feature is disabled, the league list is null, or the league is not
     * listed; for example, enabled with leagues A and B and league id B gives true.
     */
    override fun featureAvailable(leagueEntity: League): Boolean =
        configurationUseCase.localNotificationsConfiguration
            .takeIf { it.enabled }
            ?.leagues
            ?.any { it.id == leagueEntity.id }
            ?: false

    override fun hasAnyLocalNotificationSetting(): Publisher<Boolean> = localNotificationSettingRepository.getHasSettings()
}
