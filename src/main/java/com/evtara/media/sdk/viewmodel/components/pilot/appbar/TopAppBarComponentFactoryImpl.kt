/*
 * Builds the action buttons for a top app bar: language switch, search, back, favourite and
 * local-notification toggles. Search and back buttons hold one fixed image in a constant flow. The
 * language, favourite and notification buttons instead derive their content from streams,
 * collected as StateFlows in the caller's coroutine scope. Favourite and notification taps launch
 * io work that reads the latest team or league, toggles the setting through its use case, and
 * sends analytics only when the toggle returns a non-null result. Localized text is read from
 * dynamicI18N when each state object is built, not when it is shown.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.appbar

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.sdk.model.platformConfig
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.evtara.media.sdk.viewmodel.notifications.handleNotificationPermissions
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsToolbarListener
import com.evtara.media.um.i18n.Language
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory

/**
 * Koin's factory annotation, so each injection gets a new instance with no state shared between
 * screens.
 */
@Factory
class TopAppBarComponentFactoryImpl(
    private val dynamicI18N: DynamicI18N,
    private val favouritesUseCase: FavouritesUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val localNotificationSettingUseCase: LocalNotificationSettingUseCase,
) : TopAppBarComponentFactory {

    /**
     * The label follows the language stream, starts lazily on first collection, and is seeded from
     * the current code, or "en" when no language is set yet.
     */
    override fun createLanguageButton(coroutineScope: CoroutineScope) =
        TopAppBarContent.TopAppBarAction.TextButton(
            action = { toggleLanguage() },
            content = dynamicI18N.language
                .map { nextLanguageDisplayValue(it) }
                .asFlow()
                .stateIn(
                    coroutineScope,
                    SharingStarted.Lazily,
                    nextLanguageDisplayValue(dynamicI18N.language.value ?: "en"),
                ),
        )

    // The button shows the language that follows the current one, wrapping around.
    private fun nextLanguageDisplayValue(currentCode: String) =
        Language.fromCode(currentCode).let { language ->
            Language.entries[(language.ordinal + 1) % Language.entries.size].displayValue
        }

    /**
     * Moves the language to the next entry and wraps past the last. When the current value is null
     * it is set to null again, so nothing changes.
     */
    private fun toggleLanguage() {
        dynamicI18N.language.value =
            dynamicI18N.language.value?.let {
                // With three entries, ordinal 2 gives (2 + 1) % 3 = 0, so the first entry is
                // chosen.
                Language.fromCode(it).let { language ->
                    Language.entries[(language.ordinal + 1) % Language.entries.size].code
                }
            }
    }

    /**
     * The content description is read once here and does not follow a later language change.
     */
    override fun createSearchButton(action: () -> Unit) =
        TopAppBarContent.TopAppBarAction.IconButton(
            action = action,
            content =
                stateFlowOf(
                    PilotLocalImageContent(
                        resource = ZenvaZoImageResources.MAGNIFYING_GLASS,
                        contentDescription = currentI18N().get(KWordTranslation.SEARCH_TITLE),
                    )
                ),
        )

    override fun <T : TeamEntity> favouriteButton(
        teamOrLeague: StateFlow<T>,
        analyticsContext: Flow<AnalyticsContext>,
        coroutineScope: CoroutineScope,
    ): TopAppBarContent.TopAppBarAction.IconButton {
        // flatMapLatest drops the favourite stream of the previous entity when the entity changes,
        // so the icon reflects only the current one. Eager start with the inactive state gives a
        // value before the use case emits.
        val state = teamOrLeague
            .flatMapLatest { entity -> favouritesUseCase.isFavourite(entity.id).asFlow() }
            .map { isFavourite -> favouriteButtonState(isFavourite) }
            .eagerlyStateIn(coroutineScope, favouriteButtonState(false))

        // Reads teamOrLeague at tap time rather than at creation, so a tap always acts on the
        // latest entity.
        fun launchFavouriteToggle() {
            coroutineScope.launch(SportsDispatchers.io) {
                val team = teamOrLeague.value
                // Suspends until the analytics context emits at least once.
                val context = analyticsContext.first()
                // When toggleFavourite returns null, no analytics event is sent.
                favouritesUseCase
                    .toggleFavourite(team.id)
                    ?.let { result -> analyticsUseCase.onFavouriteToggled(context, team, result) }
            }
        }

        // Icon and accessibility are split into two flows, each seeded with the eager state's
        // value at creation time.
        return TopAppBarContent.TopAppBarAction.IconButton(
            ::launchFavouriteToggle,
            state.map { it.imageContent }.lazilyStateIn(coroutineScope, state.value.imageContent),
            accessibilityInfo = state.map { it.accessibilityInfo }.lazilyStateIn(coroutineScope, state.value.accessibilityInfo),
        )
    }

    /**
     * contentDescription is left empty because the spoken text comes from accessibilityInfo.
     */
    private fun favouriteButtonState(isFavourite: Boolean) =
        FavouriteButtonState(
            imageContent =
                PilotLocalImageContent(
                    resource =
                        when (isFavourite) {
                            true -> ZenvaZoImageResources.FAVORITES_STAR_ICON_ACTIVE
                            false -> ZenvaZoImageResources.FAVORITES_STAR_ICON_INACTIVE
                        },
                    contentDescription = "",
                ),
            accessibilityInfo = buildAccessibilityInfo(KWordTranslation.TOOLBAR_TEAM_DETAILS_FAVOURITES, isFavourite),
        )

    private fun currentI18N() = dynamicI18N.currentI18N

    /**
     * The label fills the "activated" placeholder of titleKey with the current-state hint, while
     * actionLabel names the opposite action. When isActivated is true, the label uses the
     * ACTIVATED hint and actionLabel uses DEACTIVATE.
     */
    private fun buildAccessibilityInfo(titleKey: KWordTranslation, isActivated: Boolean) =
        PilotAccessibilityInfo(
            label = currentI18N().t(
                titleKey,
                "activated" to currentI18N().get(
                    if (isActivated) KWordTranslation.TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATED
                    else KWordTranslation.TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATED
                ),
            ),
            actionLabel = currentI18N().get(
                if (isActivated) KWordTranslation.TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATE
                else KWordTranslation.TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATE
            ),
        )

    /**
     * isModal chooses the platform config's modal image, otherwise BACK. The accessibility key
     * also comes from platformConfig.
     */
    override fun goBackButton(action: () -> Unit, isModal: Boolean) =
        TopAppBarContent.TopAppBarAction.IconButton(
            action = action,
            content =
                stateFlowOf(
                    PilotLocalImageContent(
                        resource = if (isModal) platformConfig.modalGoBackButtonImageResource else ZenvaZoImageResources.BACK,
                        contentDescription = currentI18N().get(platformConfig.goBackButtonAccessibility),
                    )
                ),
        )

    /**
     * Returns null when the notification feature is unavailable for the initial league, so callers
     * must handle a missing button.
     */
    override fun localNotificationButton(
        toolbarListener: TeamDetailsToolbarListener,
        team: StateFlow<TeamEntity.Team>,
        league: StateFlow<TeamEntity.League>,
        permissionService: PermissionService,
        coroutineScope: CoroutineScope,
    ): TopAppBarContent.TopAppBarAction.IconButton? {
        // Built eagerly so the isHidden check below reads a computed initial value.
        val state = localNotificationButtonState(team, league, coroutineScope)
        fun launchLocalNotificationToggle() {
            coroutineScope.launch(SportsDispatchers.io) {
                val currentTeam = team.value
                val currentLeague = league.value
                // Takes only the first emission, the setting as it stands at tap time.
                val isToggleEnabled = localNotificationSettingUseCase.isEnabled(currentTeam, currentLeague).asFlow().first()
                // Typed explicitly so the member reference matches the callback parameter of
                // handleNotificationPermissions.
                val handleToggle: (String, String, CoroutineScope) -> Unit = ::handleNotificationToggle
                // Passes the current notification and exact-alarm permission states, the toggle
                // callback and the dialog callback. Which of them runs is decided there.
                handleNotificationPermissions(
                    isToggleEnabled,
                    currentTeam.id,
                    currentLeague.id,
                    coroutineScope,
                    permissionService.permissionState(PermissionType.NOTIFICATIONS).value,
                    permissionService.permissionState(PermissionType.SCHEDULE_EXACT_ALARM).value,
                    permissionService,
                    handleToggle,
                    toolbarListener::showNotificationDialog,
                )
            }
        }

        // Checked once, at creation. A later change of isHidden reaches the state flow but not
        // this decision.
        if (state.value.isHidden) return null

        return TopAppBarContent.TopAppBarAction.IconButton(
            ::launchLocalNotificationToggle,
            state.map { it.imageContent }.lazilyStateIn(coroutineScope, state.value.imageContent),
            accessibilityInfo = state.map { it.accessibilityInfo }.lazilyStateIn(coroutineScope, state.value.accessibilityInfo),
        )
    }

    /**
     * isHidden follows feature availability for the given league, independent of isEnabled.
     */
    private fun notificationButtonState(isEnabled: Boolean, league: TeamEntity.League) =
        NotificationButtonState(
            imageContent =
                PilotLocalImageContent(
                    resource =
                        when (isEnabled) {
                            true -> ZenvaZoImageResources.LOCAL_NOTIFICATIONS_ICON_ACTIVE
                            false -> ZenvaZoImageResources.LOCAL_NOTIFICATIONS_ICON_INACTIVE
                        },
                    contentDescription = "",
                ),
            accessibilityInfo = buildAccessibilityInfo(KWordTranslation.TOOLBAR_TEAM_DETAILS_NOTIFICATIONS, isEnabled),
            isHidden = !localNotificationSettingUseCase.featureAvailable(league),
        )

    /**
     * For each league, an unavailable feature yields a constant hidden, inactive state. Otherwise
     * the state follows the team, and each new team re-subscribes to its enabled setting.
     * flatMapLatest drops the older subscriptions.
     */
    private fun localNotificationButtonState(
        team: StateFlow<TeamEntity.Team>,
        league: StateFlow<TeamEntity.League>,
        coroutineScope: CoroutineScope,
    ): StateFlow<NotificationButtonState> =
        league
            .flatMapLatest { league ->
                when {
                    !localNotificationSettingUseCase.featureAvailable(league) ->
                        stateFlowOf(notificationButtonState(isEnabled = false, league).copy(isHidden = true))
                    else ->
                        team.flatMapLatest { team ->
                            localNotificationSettingUseCase
                                .isEnabled(team, league)
                                .asFlow()
                                .map { isEnabled -> notificationButtonState(isEnabled, league) }
                        }
                }
            }.eagerlyStateIn(
                coroutineScope,
                notificationButtonState(false, league.value),
            )

    /**
     * Runs in its own io coroutine. Analytics is sent only for a non-null toggle result. Team id
     * "42" is reported as "42 Local Notifications".
     */
    private fun handleNotificationToggle(teamId: String, leagueId: String, coroutineScope: CoroutineScope) {
        coroutineScope.launch(SportsDispatchers.io) {
            localNotificationSettingUseCase.toggleSetting(teamId, leagueId)?.let { result ->
                analyticsUseCase.onCallToActionToggled(
                    result,
                    "$teamId Local Notifications",
                    "Team Page",
                    "button",
                    "Team Notifications Toggle",
                    AnalyticsConst.AnalyticsPosition.MIDDLE,
                )
            }
        }
    }

    /**
     * Kept as one value so the icon and its accessibility text always come from the same emission.
     */
    private data class NotificationButtonState(
        val imageContent: PilotLocalImageContent,
        val accessibilityInfo: PilotAccessibilityInfo,
        val isHidden: Boolean,
    )

    /**
     * Same pairing as NotificationButtonState, without the hidden flag, because this button is
     * always returned.
     */
    private data class FavouriteButtonState(
        val imageContent: PilotLocalImageContent,
        val accessibilityInfo: PilotAccessibilityInfo,
    )

    private companion object
}
