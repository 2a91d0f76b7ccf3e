/*
 * Turns the sports configuration, the theme's logo type and the saved local notification settings
 * into view data for the notification settings screens: tabs, the saved team list, search results
 * and a league's team list. Configuration and settings arrive as reactive publishers and are
 * converted with asFlow, then merged with the logo type flow through combine, so each result
 * re-emits when its inputs emit. Each row's selected state is its own flow from isEnabled, so
 * toggles update rows without rebuilding the list. Toggling is passed straight to the local
 * notification setting use case.
 */
package com.evtara.media.sdk.usecase.notifications

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.TeamAndLeagueRepository
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Koin provides a single shared instance of this use case.
 */
@Single
@Instrumented
class SportEventsNotificationsUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val localNotificationSettingUseCase: LocalNotificationSettingUseCase,
    private val i18N: I18N,
    private val teamAndLeagueRepository: TeamAndLeagueRepository,
) : SportEventsNotificationsUseCase {

    /**
     * Re-emits whenever the selected index, configuration or logo type changes. League ids the
     * configuration cannot resolve are dropped, and the optional "my notifications" tab is removed
     * by listOfNotNull when hidden, so tabs are that tab first, then leagues in configuration
     * order.
     */
    override fun getNotificationSettingTabs(showMyNotificationsTab: Boolean, selectedTabIndex: Flow<Int>, themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingTabViewData>> =
        combine(
            selectedTabIndex,
            configurationUseCase.configuration.asFlow().map { configuration ->
                configuration.localNotifications.leagues.mapNotNull { configuration.getLeagueById(it.id) }
            },
            themeProvider.defaultLogoType()
        ) { index, leagues, logoType ->
            listOfNotNull(
                createMyNotificationsItem(showMyNotificationsTab, index),
                *createLeagueItems(leagues, showMyNotificationsTab, index, logoType)
                    .toTypedArray<LocalNotificationSettingTabViewData>()
            )
        }

    /**
     * On each configuration or logo type emission, the saved settings are read once with first(),
     * so adding or removing a setting alone does not re-emit this list. Only team settings are
     * kept, and results sort by league id descending, then team name ascending.
     */
    override fun getNotificationSettings(themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>> =
        configurationUseCase.configuration.asFlow().combine(themeProvider.defaultLogoType()) { configuration, logoType ->
            localNotificationSettingUseCase.getLocalNotificationSettings().asFlow().first().filterIsInstance<LocalNotificationSetting.Team>()
                .mapNotNull { setting ->
                    val team = configurationUseCase.getTeamById(setting.teamId)
                    val league = configuration.getLeagueById(setting.leagueId)
                    // Settings whose team or league no longer resolves are silently dropped.
                    if (team != null && league != null) {
                        LocalNotificationSettingViewData(
                            teamId = setting.teamId,
                            leagueId = setting.leagueId,
                            teamName = team.shortName,
                            leagueAbbreviation = league.abbreviation,
                            selected = localNotificationSettingUseCase.isEnabled(team, league).asFlow(),
                            logoUrl = imageProviderUseCase.getRemoteImageTeamUrl(team.datacrunchId, 150, logoType)
                        )
                    } else null
                }.sortedWith(
                    compareByDescending<LocalNotificationSettingViewData> { it.leagueId }.thenBy { it.teamName }
                )
        }

    override fun searchTeams(query: String, themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>> {
        // Recomputed on every configuration emission, pairing each matching team with its league.
        val teamFlow = configurationUseCase.configuration.asFlow()
            .map {
                // Hash set of notification-enabled league entities, used for the membership filter
                // below.
                val leaguesWithNotificationEnabled = it.localNotifications.leagues
                    .asSequence()
                    .mapNotNull { leagueConfiguration ->
                        it.getLeagueById(leagueConfiguration.id)
                    }
                    .toHashSet()
                // If a team belongs to several enabled leagues, toMap keeps the last one: a team
                // in leagues A then B maps to B.
                val teamsToLeagues = it.leagues
                    .asSequence()
                    .filter { it in leaguesWithNotificationEnabled }
                    .flatMap { league ->
                        league.teams.orEmpty().asSequence().map { team -> team to league }
                    }
                    .toMap()
                val teams = teamAndLeagueRepository.getCurrentTeams(it, query).asSequence()
                // Only teams belonging to an enabled league survive, so the map lookup below
                // always finds a league.
                teams.filter { it in teamsToLeagues.keys }
                    .mapNotNull { team ->
                        val league = teamsToLeagues[team]
                        league?.let {
                            // Pairs are league first, team second, which is why the mapping below
                            // passes second as the team.
                            it to team
                        }
                    }
                    .toList()
            }

        // Emits when either the logo type or the search result changes.
        return themeProvider.defaultLogoType().combine(teamFlow) { defaultLogoType, teams ->
            teams.map {
                createSettingViewData(it.second, it.first, true, defaultLogoType)
            }
        }
    }

    /**
     * Delegates to the local setting use case, converting its publisher to a flow.
     */
    override fun hasAnyLocalNotificationSetting(): Flow<Boolean> = localNotificationSettingUseCase.hasAnyLocalNotificationSetting().asFlow()

    /**
     * An unknown datacrunch id yields an empty list rather than an error; rows sort by team name.
     */
    override fun getNotificationLeagueSettings(selectedLeagueDatacrunchId: String, themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>> =
        configurationUseCase.configuration.asFlow().combine(themeProvider.defaultLogoType()) { configuration, logoType ->
            configuration.getLeagueByDatacrunchId(selectedLeagueDatacrunchId)?.let { leagueEntity ->
                // Teams without a short name are left out
                leagueEntity.teams.orEmpty().mapNotNull { team ->
                    team.takeIf { it.shortName.isNotEmpty() }?.let {
                        createSettingViewData(it, leagueEntity, true, logoType)
                    }
                }
            }.orEmpty().sortedBy { it.teamName }
        }

    /**
     * Returns whatever the local setting use case returns, including null.
     */
    override suspend fun toggleSetting(teamId: String, leagueId: String): ToggleResult? =
        localNotificationSettingUseCase.toggleSetting(teamId, leagueId)

    private fun createLeagueItems(
        leagues: List<TeamEntity.League>,
        showMyNotificationsTab: Boolean,
        selectedIndex: Int,
        logoType: LogoType
    ) = leagues.mapIndexed { index, league ->
        // The "my notifications" tab, when shown, takes index 0
        val offset = if (showMyNotificationsTab) 1 else 0
        // With the tab shown, the first league gets index 1; without it, index 0, matching
        // selectedIndex comparisons.
        val itemIndex = index + offset
        LocalNotificationSettingTabViewData.League(
            index = itemIndex,
            title = league.shortName,
            selected = selectedIndex == itemIndex,
            leagueDatacrunchId = league.datacrunchId,
            logo = imageProviderUseCase.getRemoteImageLeagueUrl(
                league,
                150,
                logoType
            ).takeIf { it.isNotEmpty() }?.let {
                // An empty logo URL yields no image at all; otherwise the remote image uses the
                // small brand thumbnail as fallback.
                PilotRemoteImage(
                    it,
                    ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL
                )
            }
        )
    }

    /**
     * Uses the same index 0 that createLeagueItems reserves by offsetting leagues.
     */
    private fun createMyNotificationsItem(
        showMyNotificationsTab: Boolean,
        selectedIndex: Int
    ) = if (showMyNotificationsTab) LocalNotificationSettingTabViewData.MyNotifications(
        index = 0,
        title = i18N.get(KWordTranslation.SPORT_EVENTS_NOTIFICATIONS_ACTIVE),
        selected = selectedIndex == 0,
    ) else null

    /**
     * Selection is a live flow from isEnabled for this team and league pair, and the logo is
     * requested at size 150 with the given logo type.
     */
    override fun createSettingViewData(
        teamEntity: TeamEntity.Team,
        leagueEntity: TeamEntity.League,
        isSelected: Boolean,
        logoType: LogoType
    ): LocalNotificationSettingViewData = LocalNotificationSettingViewData(
        teamId = teamEntity.id,
        leagueId = leagueEntity.id,
        teamName = teamEntity.shortName,
        leagueAbbreviation = leagueEntity.abbreviation,
        selected = localNotificationSettingUseCase.isEnabled(teamEntity, leagueEntity).asFlow(),
        logoUrl = imageProviderUseCase.getRemoteImageTeamUrl(teamEntity.datacrunchId, 150, logoType)
    )
}
