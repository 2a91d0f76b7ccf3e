/*
 * Supplies fixed sample data for the sport event notification settings screens in place of a real
 * settings source. Each team list is the same three hard-coded entries, built inline in each
 * method, and each entry's selected state is a constant wrapped with toFlow. Only the tab list
 * reacts to input: it re-derives which tab is selected from the index flow the caller passes in.
 * Most parameters are ignored, including every ThemeProvider argument.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.notifications.LocalNotificationSettingTabViewData
import com.evtara.media.sdk.usecase.notifications.LocalNotificationSettingViewData
import com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase
import com.evtara.media.utils.extensions.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class SportEventNotificationSettingsUseCasePreview : SportEventsNotificationsUseCase {
    /**
     * Gives two selected entries (ids 1 and 2) and one unselected entry (id 3), each with a
     * leagueId equal to its abbreviation; getNotificationLeagueSettings and searchTeams return
     * this same list.
     */
    override fun getNotificationSettings(themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>> {
        return listOf<LocalNotificationSettingViewData>(
            LocalNotificationSettingViewData(
                teamId = "1",
                leagueId = "NHL",
                teamName = "Montreal Canadiens",
                leagueAbbreviation = "NHL",
                selected = true.toFlow()
            ),
            LocalNotificationSettingViewData(
                teamId = "2",
                leagueId = "Serie A",
                teamName = "Juventus",
                leagueAbbreviation = "Serie A",
                selected = true.toFlow()
            ),
            LocalNotificationSettingViewData(
                teamId = "3",
                leagueId = "MLB",
                teamName = "Blue Jays",
                leagueAbbreviation = "MLB",
                selected = false.toFlow()

            )
        ).toFlow()
    }

    /**
     * Ignores the team, league, selection flag and logo type it receives and builds the Montreal
     * Canadiens entry marked selected, so a caller passing isSelected = false still gets selected
     * = true.
     */
    override fun createSettingViewData(
        teamEntity: TeamEntity.Team,
        leagueEntity: TeamEntity.League,
        isSelected: Boolean,
        logoType: LogoType
    ): LocalNotificationSettingViewData {
        return LocalNotificationSettingViewData(
            teamId = "1",
            leagueId = "NHL",
            teamName = "Montreal Canadiens",
            leagueAbbreviation = "NHL",
            selected = true.toFlow()
        )
    }

    /**
     * showMyNotificationsTab is not consulted, so the My Notifications tab is included even when
     * it is false.
     */
    override fun getNotificationSettingTabs(
        showMyNotificationsTab: Boolean,
        selectedTabIndex: Flow<Int>,
        themeProvider: ThemeProvider
    ): Flow<List<LocalNotificationSettingTabViewData>> {
        // Rebuilds all three tabs for every index the flow emits and marks only the tab whose
        // index equals it: an emitted 1 selects NHL alone, and a value outside 0..2 leaves no tab
        // selected.
        return selectedTabIndex.map { selectedIndex ->
            listOf(
                LocalNotificationSettingTabViewData.MyNotifications(
                    index = 0,
                    title = "My Notifications",
                    selected = selectedIndex == 0
                ),
                LocalNotificationSettingTabViewData.League(
                    index = 1,
                    title = "NHL",
                    selected = selectedIndex == 1,
                    leagueDatacrunchId = "2"
                ),
                LocalNotificationSettingTabViewData.League(
                    index = 2,
                    title = "UCL",
                    selected = selectedIndex == 2,
                    leagueDatacrunchId = "3"
                )
            )
        }
    }

    /**
     * Always null, so no setting changes and the selected flows stay fixed.
     */
    override suspend fun toggleSetting(teamId: String, leagueId: String): ToggleResult? {
        return null
    }

    /**
     * Returns the same three entries whatever league id is requested, so switching between league
     * tabs leaves the list unchanged.
     */
    override fun getNotificationLeagueSettings(
        selectedLeagueDatacrunchId: String,
        themeProvider: ThemeProvider
    ): Flow<List<LocalNotificationSettingViewData>> {
        return listOf<LocalNotificationSettingViewData>(
            LocalNotificationSettingViewData(
                teamId = "1",
                leagueId = "NHL",
                teamName = "Montreal Canadiens",
                leagueAbbreviation = "NHL",
                selected = true.toFlow()
            ),
            LocalNotificationSettingViewData(
                teamId = "2",
                leagueId = "Serie A",
                teamName = "Juventus",
                leagueAbbreviation = "Serie A",
                selected = true.toFlow()
            ),
            LocalNotificationSettingViewData(
                teamId = "3",
                leagueId = "MLB",
                teamName = "Blue Jays",
                leagueAbbreviation = "MLB",
                selected = false.toFlow()
            )
        ).toFlow()
    }

    /**
     * The query is not applied, so every search yields the same three entries, unlike the
     * filtering in the team and league search preview.
     */
    override fun searchTeams(
        query: String,
        themeProvider: ThemeProvider
    ): Flow<List<LocalNotificationSettingViewData>> {
        return listOf<LocalNotificationSettingViewData>(
            LocalNotificationSettingViewData(
                teamId = "1",
                leagueId = "NHL",
                teamName = "Montreal Canadiens",
                leagueAbbreviation = "NHL",
                selected = true.toFlow()
            ),
            LocalNotificationSettingViewData(
                teamId = "2",
                leagueId = "Serie A",
                teamName = "Juventus",
                leagueAbbreviation = "Serie A",
                selected = true.toFlow()
            ),
            LocalNotificationSettingViewData(
                teamId = "3",
                leagueId = "MLB",
                teamName = "Blue Jays",
                leagueAbbreviation = "MLB",
                selected = false.toFlow()
            )
        ).toFlow()
    }

    /**
     * flowOf emits a single true and then completes, so anything gated on existing settings always
     * finds some.
     */
    override fun hasAnyLocalNotificationSetting(): Flow<Boolean> {
        return flowOf(true)
    }
}
