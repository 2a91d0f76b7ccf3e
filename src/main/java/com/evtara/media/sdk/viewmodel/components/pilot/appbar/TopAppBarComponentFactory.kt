package com.evtara.media.sdk.viewmodel.components.pilot.appbar

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsToolbarListener
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the button elements shown in the top app bar.
 */
@Instrumented
interface TopAppBarComponentFactory {
    /**
     * Search button.
     */
    fun createSearchButton(action: () -> Unit): TopAppBarContent.TopAppBarAction.IconButton

    /**
     * Go back button.
     */
    fun goBackButton(action: () -> Unit, isModal: Boolean = false): TopAppBarContent.TopAppBarAction.IconButton

    /**
     * Favourite button for the given team or league.
     */
    fun <T : TeamEntity> favouriteButton(
        teamOrLeague: StateFlow<out T>,
        analyticsContext: Flow<AnalyticsContext>,
        coroutineScope: CoroutineScope
    ): TopAppBarContent.TopAppBarAction.IconButton

    /**
     * Button to select the language.
     */
    fun createLanguageButton(coroutineScope: CoroutineScope): TopAppBarContent.TopAppBarAction.TextButton

    /**
     * Local notification button, or null when none is provided.
     */
    fun localNotificationButton(
        toolbarListener: TeamDetailsToolbarListener,
        team: StateFlow<TeamEntity.Team>,
        league: StateFlow<TeamEntity.League>,
        permissionService: PermissionService,
        coroutineScope: CoroutineScope
    ): TopAppBarContent.TopAppBarAction.IconButton?
}
