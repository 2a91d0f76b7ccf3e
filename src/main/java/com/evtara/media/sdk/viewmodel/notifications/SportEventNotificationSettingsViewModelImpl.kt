/*
 * Backs a notification settings screen whose team switches are split into a selected list and an
 * unselected list, with tab buttons and a search field above them. Two mutable inputs drive
 * everything: the selected tab index and the search query. While the query is non-empty, search
 * results replace the tab content and the tab buttons are hidden. Otherwise the selected tab's
 * settings are loaded from the use case, with league settings put in selected-first order. Each
 * list is split by its current selected value into switches, and a toggle passes the current
 * permission states to handleNotificationPermissions along with handleNotificationToggle and the
 * navigation dialog.
 */
package com.evtara.media.sdk.viewmodel.notifications

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.notifications.LocalNotificationSettingTabViewData
import com.evtara.media.sdk.usecase.notifications.LocalNotificationSettingViewData
import com.evtara.media.sdk.usecase.notifications.SportEventsNotificationsUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.SearchTextField
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

import org.koin.core.annotation.Factory

@Factory
class SportEventNotificationSettingsViewModelImpl(
    private val sportEventsNotificationsUseCase: SportEventsNotificationsUseCase,
    topAppBarContentFactory: TopAppBarContentFactory,
    pilotButtonFactory: PilotButtonFactory,
    i18N: I18N,
    val permissionService: PermissionService,
    private val analyticsUseCase: AnalyticsUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : SportEventNotificationSettingsViewModel() {
    /**
     * The analytics strings are appended to a team's full name, after a space, in
     * handleNotificationToggle.
     */
    private companion object {
        const val INITIAL_INDEX = 0
        const val ANALYTICS_LOCAL_NOTIFICATIONS = "Local Notifications"
        const val ANALYTICS_MANAGE_NOTIFICATIONS_PAGE_TITLE = "Team Notifications Settings Page"
        const val ANALYTICS_MANAGE_NOTIFICATIONS_TOGGLE = "Team Page Notifications Toggle"
    }

    /**
     * Index into the tab list. The value 0 means the first tab starts selected, and each tab
     * button writes its own tab.index here.
     */
    private val selectedTabIndex = MutableStateFlow(INITIAL_INDEX)

    // Resolved synchronously so the tabs can be built during construction
    private val hasAnyNotificationSetting = runBlocking {
        // The constructor blocks the calling thread until this flow emits, and it only reads that
        // first value, so later changes do not rebuild the tabs.
        sportEventsNotificationsUseCase.hasAnyLocalNotificationSetting().first()
    }

    /**
     * Receives the index flow as well as the flag, so the tabs it emits can carry their own
     * selected state.
     */
    private val notificationSettingTabs = sportEventsNotificationsUseCase.getNotificationSettingTabs(
        hasAnyNotificationSetting,
        selectedTabIndex,
        this
    )

    /**
     * An out-of-range index yields null; for example, index 3 with two tabs gives null.
     * filterNotNull later drops that null, so no tab content is shown.
     */
    private val selectedTabFlow = notificationSettingTabs.combine(selectedTabIndex) { tabs, index ->
        tabs.getOrNull(index)
    }

    private val searchQueryState = MutableStateFlow("")

    /**
     * Any non-empty query counts as an active search, including a single space.
     */
    private val searchNotEmptyFlow = searchQueryState.map { searchQuery -> searchQuery.isNotEmpty() }

    override val topAppBarContent = topAppBarContentFactory.textTopAppBar(
        KWordTranslation.SPORT_EVENTS_NOTIFICATIONS_TITLE,
        { navigationDelegate?.dismiss() },
        true
    )

    /**
     * The unselected section label is uppercased once, at construction.
     */
    override val content = SportEventNotificationSettingsViewData(
        unselectedNotificationLabel = i18N.get(KWordTranslation.SPORT_EVENTS_UNSELECTED_LABEL).uppercase()
    )

    override val searchTextField = SearchTextField(
        textFlow = searchQueryState,
        placeholderText = i18N.get(KWordTranslation.SEARCH_FIELD_PLACEHOLDER_TEXT),
        i18N = i18N,
        coroutineScope = viewModelScope
    )

    /**
     * transformLatest cancels the previous search collection whenever the query changes. The empty
     * query is also passed to searchTeams, although its results are ignored while the query is
     * empty.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val searchResults = searchQueryState.transformLatest { searchQuery ->
        emitAll(sportEventsNotificationsUseCase.searchTeams(searchQuery, this@SportEventNotificationSettingsViewModelImpl))
    }

    /**
     * Rebuilt on every tab emission, so the selected highlight follows the tabs' own selected
     * field. Only League tabs get a logo; other tabs get a null image.
     */
    override val leagueFilterButtonList: StateFlow<List<PilotButton<TextRemoteImageContent>>> =
        combine(searchNotEmptyFlow, notificationSettingTabs) { isSearchNotEmpty, tabs ->
            if (isSearchNotEmpty) {
                emptyList()
            } else {
                tabs.map { tab ->
                    pilotButtonFactory.createPilotButton(
                        TextRemoteImageContent(
                            text = tab.title,
                            image = (tab as? LocalNotificationSettingTabViewData.League)?.logo,
                            isSelected = tab.selected
                        ),
                        viewModelScope
                    ) {
                        selectedTabIndex.value = tab.index
                    }
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    /**
     * The search flag is combined in only to trigger re-emission. Starting or clearing a search
     * re-emits the same tab, which restarts the settings collection below through transformLatest.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val notificationSettingsFlow = selectedTabFlow
        .combine(searchNotEmptyFlow) { selectedTab, searchInProgress -> selectedTab }
        .filterNotNull()
        .transformLatest { selectedTab ->
        when (selectedTab) {
            is LocalNotificationSettingTabViewData.MyNotifications -> {
                emitAll(sportEventsNotificationsUseCase.getNotificationSettings(this@SportEventNotificationSettingsViewModelImpl))
            }
            is LocalNotificationSettingTabViewData.League -> {
                emitAll(
                    sportEventsNotificationsUseCase.getNotificationLeagueSettings(selectedTab.leagueDatacrunchId, this@SportEventNotificationSettingsViewModelImpl)
                        .map { leagueSettings ->
                            val teamSelectedById = leagueSettings.associate { it.teamId to it.selected.first() }

                            // Selected teams come first
                            leagueSettings.sortedBy { !teamSelectedById[it.teamId]!! }
                        }
                )
            }
        }
    }

    /**
     * Both sources stay collected eagerly, so switching between search and tab content picks
     * whichever list is already built. The unselected list below mirrors this with isSelected
     * false.
     */
    override val selectedNotificationSwitchList =
        combine(
            searchNotEmptyFlow,
            createNotificationSwitchList(searchResults, isSelected = true),
            createNotificationSwitchList(notificationSettingsFlow, true)
        ) { isSearchNotEmpty, searchResults, notificationSettings ->
            if (isSearchNotEmpty) searchResults else notificationSettings
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf()
        )

    override val unselectedNotificationSwitchList =
        combine(
            searchNotEmptyFlow,
            createNotificationSwitchList(searchResults, isSelected = false),
            createNotificationSwitchList(notificationSettingsFlow, false)
        ) { isSearchNotEmpty, searchResults, notificationSettings ->
            if (isSearchNotEmpty) searchResults else notificationSettings
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf()
        )

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun createNotificationSwitchList(
        localNotificationSettingsFlow: Flow<List<LocalNotificationSettingViewData>>,
        isSelected: Boolean
    ): StateFlow<List<NotificationSwitchContent>> {
        // Each list emission gets its own coroutine scope. awaitCancellation keeps that scope
        // alive until the next list arrives, and transformLatest then cancels it. That
        // cancellation stops the per-switch isOn flows of the old rows. Without it, the scope
        // would finish at once and the switches would stop updating.
        return localNotificationSettingsFlow.transformLatest { settings ->
            coroutineScope {
                val switchScope = this
                // Rows are split by the selected value read when the list is built. A row toggled
                // later stays in its current section until the source flow emits a new list.
                emit(settings.filter { it.selected.first() == isSelected }
                    .map {
                        createNotificationSwitchContent(it, switchScope)
                    })
                awaitCancellation()
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = listOf()
        )
    }

    /**
     * Each call starts an eagerly shared checked flow in the given scope that lives as long as that
     * scope. The switch shows unchecked until the first selected value arrives.
     */
    private fun createNotificationSwitchContent(
        viewData: LocalNotificationSettingViewData,
        switchScope: CoroutineScope = viewModelScope
    ) =
        NotificationSwitchContent(
            identifier = viewData.identifier,
            switch = PilotSwitch(
                isOnFlow = viewData.selected.stateIn(
                    scope = switchScope,
                    started = SharingStarted.Eagerly,
                    initialValue = false
                ),
                label = TextRemoteImageContent(
                    text = viewData.teamName,
                    image = PilotRemoteImage(
                        url = viewData.logoUrl.orEmpty(),
                        placeholderImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER
                    )
                ),
                onToggle = { isSelected ->
                    viewModelScope.launch {
                        // With no navigation delegate, the toggle does nothing.
                        val navigationCallback = navigationDelegate ?: return@launch
                        val teamId = viewData.teamId
                        val leagueId = viewData.leagueId

                        // Passes the inverse of the value onToggle receives. Both permission
                        // states are read once, at tap time, from each flow's first value.
                        handleNotificationPermissions(
                            enabled = isSelected.not(),
                            teamId = teamId,
                            leagueId = leagueId,
                            coroutineScope = viewModelScope,
                            notificationPermissionState = permissionService.permissionState(PermissionType.NOTIFICATIONS).first(),
                            alarmPermissionState = permissionService.permissionState(PermissionType.SCHEDULE_EXACT_ALARM).first(),
                            permissionService = permissionService,
                            handleNotificationToggle = this@SportEventNotificationSettingsViewModelImpl::handleNotificationToggle,
                            showNotificationDialog = navigationCallback::showNotificationDialog
                        )
                    }
                }
            )
        )

    /**
     * Runs on the io dispatcher within the caller's scope. Analytics are sent only when
     * toggleSetting returns a non-null result and the team id resolves in the configuration.
     */
    private fun handleNotificationToggle(teamId: String, leagueId: String, coroutineScope: CoroutineScope) {
        coroutineScope.launch(SportsDispatchers.io) {
            sportEventsNotificationsUseCase.toggleSetting(teamId, leagueId)?.let { toggleResult ->
                val team = configurationUseCase.getTeamById(teamId)
                team?.let {
                    // For example, a team named "Oslo FC" produces "Oslo FC Local Notifications"
                    // and "Oslo FC Team Notifications Settings Page".
                    analyticsUseCase.onCallToActionToggled(
                        toggleResult,
                        team.fullName + " " + ANALYTICS_LOCAL_NOTIFICATIONS,
                        team.fullName + " " + ANALYTICS_MANAGE_NOTIFICATIONS_PAGE_TITLE,
                        "button",
                        ANALYTICS_MANAGE_NOTIFICATIONS_TOGGLE,
                        AnalyticsConst.AnalyticsPosition.MIDDLE
                    )
                }
            }
        }
    }
}
