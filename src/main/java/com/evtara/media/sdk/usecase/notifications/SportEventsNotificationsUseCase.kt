/*
 * Declares what a notification settings screen needs: tab and team-row lists as Flows, team
 * search, toggling one team-league setting and checking whether any setting exists. Callers pass
 * in the theme, which the implementation uses when building rows.
 */
package com.evtara.media.sdk.usecase.notifications

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.ToggleResult
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
public interface SportEventsNotificationsUseCase {
    /**
     * The selected tab index is taken as a Flow, so the selection arrives as a stream instead of a
     * fixed value.
     */
    public fun getNotificationSettingTabs(
        showMyNotificationsTab: Boolean,
        selectedTabIndex: Flow<Int>,
        themeProvider: ThemeProvider,
    ): Flow<List<LocalNotificationSettingTabViewData>>
    public fun getNotificationSettings(themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>>
    public fun getNotificationLeagueSettings(selectedLeagueDatacrunchId: String, themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>>
    public fun searchTeams(query: String, themeProvider: ThemeProvider): Flow<List<LocalNotificationSettingViewData>>
    /**
     * Suspends instead of returning a Flow. The result is nullable, so callers must handle a null
     * ToggleResult.
     */
    public suspend fun toggleSetting(teamId: String, leagueId: String): ToggleResult?
    public fun hasAnyLocalNotificationSetting(): Flow<Boolean>
    /**
     * A non-Flow builder for one row. Its nullable return means a team and league pair may produce
     * no row.
     */
    public fun createSettingViewData(teamEntity: TeamEntity.Team, leagueEntity: TeamEntity.League, isSelected: Boolean, logoType: LogoType): LocalNotificationSettingViewData?
}
