/*
 * Supplies fixed top app bar buttons for previews. Each factory method ignores its scope, flows
 * and services and returns a button with a hard-coded label or local icon and its text. The search
 * and back buttons run the action the caller passes in. The language, favourite and notification
 * buttons are bound to private handlers that cannot return normally.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarComponentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsToolbarListener
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Instrumented
internal class TopAppBarComponentFactoryPreview : TopAppBarComponentFactory {
    /**
     * The coroutine scope is unused, and the label is the constant "EN", so the button never
     * reflects a language change.
     */
    override fun createLanguageButton(coroutineScope: CoroutineScope): TopAppBarContent.TopAppBarAction.TextButton {
        return TopAppBarContent.TopAppBarAction.TextButton(::previewLanguageAction, "EN".stateFlowOf())
    }

    override fun createSearchButton(action: () -> Unit): TopAppBarContent.TopAppBarAction.IconButton {
        return TopAppBarContent.TopAppBarAction.IconButton(action, PilotLocalImageContent(ZenvaZoImageResources.MAGNIFYING_GLASS, "Search").stateFlowOf())
    }

    /**
     * The team or league flow and the analytics context are never read, so the star shows its
     * inactive icon for any T.
     */
    override fun <T : TeamEntity> favouriteButton(teamOrLeague: StateFlow<T>, analyticsContext: Flow<AnalyticsContext>, coroutineScope: CoroutineScope): TopAppBarContent.TopAppBarAction.IconButton {
        return TopAppBarContent.TopAppBarAction.IconButton(::previewFavouriteAction, PilotLocalImageContent(ZenvaZoImageResources.FAVORITES_STAR_ICON_INACTIVE, "Favourite").stateFlowOf())
    }

    /**
     * isModal is ignored, so the same back icon is used whether or not the screen is modal.
     */
    override fun goBackButton(action: () -> Unit, isModal: Boolean): TopAppBarContent.TopAppBarAction.IconButton {
        return TopAppBarContent.TopAppBarAction.IconButton(action, PilotLocalImageContent(ZenvaZoImageResources.BACK, "Go back").stateFlowOf())
    }

    /**
     * The return type is nullable, but this implementation never returns null, so previews always
     * show the inactive notification icon. The listener, permission service and flows are unused.
     */
    override fun localNotificationButton(
        toolbarListener:
        TeamDetailsToolbarListener,
        team: StateFlow<TeamEntity.Team>,
        league: StateFlow<TeamEntity.League>,
        permissionService: PermissionService,
        coroutineScope: CoroutineScope
    ): TopAppBarContent.TopAppBarAction.IconButton? {
        return TopAppBarContent.TopAppBarAction.IconButton(::previewNotificationAction, PilotLocalImageContent(ZenvaZoImageResources.LOCAL_NOTIFICATIONS_ICON_INACTIVE, "Notifications").stateFlowOf())
    }

    /**
     * Each handler returns Nothing by delegating to PREVIEW, so a tap on these buttons cannot
     * complete normally. References to them still fit where an action returning Unit is expected,
     * because Nothing is a subtype of Unit.
     */
    private fun previewFavouriteAction(): Nothing = PREVIEW()

    private fun previewLanguageAction(): Nothing = PREVIEW()

    private fun previewNotificationAction(): Nothing = PREVIEW()
}
