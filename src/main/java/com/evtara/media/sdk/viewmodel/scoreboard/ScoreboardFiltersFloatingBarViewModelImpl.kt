/*
 * Builds the state of the scoreboard filter bar: a visibility flag combined with the reordering
 * state, and filter content rebuilt from the league tab list and the application state. While the
 * application is in the foreground, each emission creates a fresh child scope. The all-leagues,
 * broadcast and per-league buttons get content flows that map the selected id to selected or
 * unselected content, and the index flow is built in that scope too. Leaving the foreground
 * cancels that scope and emits null. Every button action reports an id through the
 * onLeagueSelected callback.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.LeagueTab
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.League
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedLocalImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedTextContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.Lazily
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ScoreboardFiltersFloatingBarViewModelImpl(
    private val coroutineScope: CoroutineScope,
    filteredLeagueTabWithLeaguePairListFlow: Flow<List<Pair<LeagueTab, League>>>,
    selectedLeagueDatacrunchIdFlow: Flow<String>,
    applicationStateFlow: Flow<ApplicationState>,
    isReorderingFlow: Flow<Boolean>,
    private val i18N: I18N,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val themeProvider: ThemeProvider,
    private val onLeagueSelected: (leagueId: String) -> Unit
) : ScoreboardFiltersFloatingBarViewModel {

    /**
     * Raw flag written only by show and hide; it starts false, so the bar stays hidden until show
     * is called.
     */
    private val isVisibleState = MutableStateFlow(false)

    // Child scope holding the flows of the current filter content.
    private var contentScope: CoroutineScope? = null

    /**
     * Cancels the previous child scope so its flows stop, then builds a scope on the parent's
     * context with a SupervisorJob parented to the parent's Job. Cancelling the parent also
     * cancels this scope, and a failing child coroutine does not cancel its siblings; the new
     * scope is stored in contentScope.
     */
    private fun newContentScope(): CoroutineScope {
        contentScope?.cancel()
        return CoroutineScope(
            coroutineScope.coroutineContext + SupervisorJob(coroutineScope.coroutineContext[Job])
        ).also { contentScope = it }
    }

    /**
     * True only when shown and not reordering; for example, show() while reordering is true yields
     * false until reordering becomes false. combine waits for a first value from both flows, so it
     * stays false until then.
     */
    public override val isVisible: StateFlow<Boolean> =
        isVisibleState.combine(isReorderingFlow) { isVisible, isReordering ->
            isVisible && isReordering.not()
        }.stateIn(
            scope = coroutineScope,
            started = Lazily,
            initialValue = false
        )

    // Content is only built while the application is in the foreground
    override val filterContent: StateFlow<ScoreboardFilterContent?> =
        filteredLeagueTabWithLeaguePairListFlow
            .combine(applicationStateFlow) { leagueTabs, appState ->
                if (appState == ApplicationState.FOREGROUND) {

                    // Every emission of the tab list or the application state builds a fresh set
                    // of buttons and selection flows in a child scope that replaces the last one.
                    val scope = newContentScope()
                    // This button and the broadcast button read contentScope rather than taking
                    // the scope as a parameter, so they must be created after newContentScope
                    // above has set it.
                    val allLeaguesTabButton = createAllLeaguesButton(
                        selectedLeagueDatacrunchIdFlow = selectedLeagueDatacrunchIdFlow
                    )

                    val broadcastTabButton = createBroadcastButton(
                        selectedLeagueDatacrunchIdFlow = selectedLeagueDatacrunchIdFlow
                    )

                    // One button per (tab, league) pair, in list order, each bound to this
                    // emission's scope.
                    val tabButtonTabs = leagueTabs
                        .map { (leagueTab, league) ->
                            createLeagueButton(
                                tab = leagueTab,
                                league = league,
                                selectedLeagueDatacrunchIdFlow = selectedLeagueDatacrunchIdFlow,
                                coroutineScope = scope
                            )
                        }

                    // Position of the tab whose datacrunchId matches the selected id, e.g. tabs
                    // [A, B, C] with "B" selected gives 1. It gives -1 when nothing matches, such
                    // as for the all-leagues or broadcast ids. It captures this emission's
                    // leagueTabs list.
                    val selectedItemIndexFlow = selectedLeagueDatacrunchIdFlow.map {
                        leagueTabs.indexOfFirst { (tab, _) -> tab.datacrunchId == it }
                    }.stateIn(
                        scope = scope,
                        started = Lazily,
                        initialValue = -1
                    )

                    ScoreboardFilterContent(
                        allScoresButton = allLeaguesTabButton,
                        liveButton = broadcastTabButton,
                        leagueOptions = tabButtonTabs,
                        selectedLeagueIndex = selectedItemIndexFlow
                    )
                } else {
                    // Background state: stops the current content flows and clears the reference,
                    // so the next foreground emission starts from a new scope; the bar then has no
                    // content.
                    contentScope?.cancel()
                    contentScope = null
                    null
                }
            }.stateIn(
                scope = coroutineScope,
                started = Lazily,
                initialValue = null
            )

    companion object {
        // Companion helpers take the instance explicitly; the label is uppercased and is selected
        // only when the id equals the all-leagues id.
        private fun buildAllLeaguesContent(
            impl: ScoreboardFiltersFloatingBarViewModelImpl,
            selectedLeagueDatacrunchId: String
        ): SelectedTextContent = SelectedTextContent(
            text = impl.i18N.get(KWordTranslation.SCOREBOARD_ALL_LEAGUES_TAB).uppercase(),
            isSelected = selectedLeagueDatacrunchId == "ALL_LEAGUES_TAB_ID"
        )

        private fun selectAllLeagues(impl: ScoreboardFiltersFloatingBarViewModelImpl) {
            impl.onLeagueSelected("ALL_LEAGUES_TAB_ID")
        }

        // Selection is decided against league.datacrunchId. For example, the pair ("X", REGULAR)
        // with a league whose id is "X" requests the HIGH_CONTRAST logo at size 150 and marks it
        // selected. Any other id uses the theme's default logo type.
        private fun buildLeagueContent(
            league: League,
            impl: ScoreboardFiltersFloatingBarViewModelImpl,
            pair: Pair<String, LogoType>
        ): TextRemoteImageContent =
            pair.let { (tabId, defaultLogoType) ->
                val selected = tabId == league.datacrunchId
                TextRemoteImageContent(
                    text = league.abbreviation,
                    image = PilotRemoteImage(
                        url = impl.imageProviderUseCase.getRemoteImageLeagueUrl(
                            leagueEntity = league,
                            size = 150,
                            logoType = if (selected) LogoType.HIGH_CONTRAST else defaultLogoType
                        ),
                        placeholderImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER,
                        contentDescription = league.fullName,
                    ),
                    isSelected = selected
                )
            }

        private fun selectLeague(
            impl: ScoreboardFiltersFloatingBarViewModelImpl,
            tab: LeagueTab
        ) {
            impl.onLeagueSelected(tab.datacrunchId)
        }

        // Shows a local live icon with a translated description and is selected only when the id
        // equals the broadcast id.
        private fun buildBroadcastContent(
            impl: ScoreboardFiltersFloatingBarViewModelImpl,
            selectedLeagueDatacrunchId: String
        ): SelectedLocalImageContent = SelectedLocalImageContent(
            imageResource = ZenvaZoImageResources.LIVE_ICON_TAB,
            contentDescription = impl.i18N.get(KWordTranslation.SCOREBOARD_BROADCAST_TAB),
            isSelected = selectedLeagueDatacrunchId == "BROADCAST_TAB_ID"
        )

        private fun selectBroadcast(impl: ScoreboardFiltersFloatingBarViewModelImpl) {
            impl.onLeagueSelected("BROADCAST_TAB_ID")
        }
    }

    /**
     * Uses the current child scope, falling back to the view model's own scope when none exists;
     * the initial id is the all-leagues id.
     */
    private fun createAllLeaguesButton(selectedLeagueDatacrunchIdFlow: Flow<String>): PilotButton<SelectedTextContent> {
        return PilotButton(
            content = selectedLeagueDatacrunchIdFlow.mapToStateFlowLazily(
                coroutineScope = contentScope ?: coroutineScope,
                initialValue = "ALL_LEAGUES_TAB_ID",
                transform = { buildAllLeaguesContent(this, it) }
            ),
            action = { selectAllLeagues(this) }
        )
    }

    private fun createLeagueButton(
        tab: LeagueTab,
        league: League,
        selectedLeagueDatacrunchIdFlow: Flow<String>,
        coroutineScope: CoroutineScope
    ): PilotButton<TextRemoteImageContent> {
        // Pairs the selected id with the theme's default logo type, so content is rebuilt when
        // either changes. combine waits for both flows to emit, and until then the initial pair is
        // the all-leagues id with REGULAR.
        return PilotButton(
            content = selectedLeagueDatacrunchIdFlow.combine(
                themeProvider.defaultLogoType()
            ) { tabId, defaultLogoType -> tabId to defaultLogoType }.mapToStateFlowLazily(
                coroutineScope = coroutineScope,
                initialValue = "ALL_LEAGUES_TAB_ID" to LogoType.REGULAR
            ) { pair ->
                buildLeagueContent(league = league, impl = this, pair = pair)
            },
            action = {
                selectLeague(this, tab)
            }
        )
    }

    /**
     * Uses the same scope fallback as the all-leagues button. Its initial id is also the
     * all-leagues id, not the broadcast id.
     */
    private fun createBroadcastButton(selectedLeagueDatacrunchIdFlow: Flow<String>): PilotButton<SelectedLocalImageContent> {
        return PilotButton(
            content = selectedLeagueDatacrunchIdFlow.mapToStateFlowLazily(
                coroutineScope = contentScope ?: coroutineScope,
                initialValue = "ALL_LEAGUES_TAB_ID",
                transform = { buildBroadcastContent(this, it) }
            ),
            action = { selectBroadcast(this) }
        )
    }

    /**
     * Only clears the raw flag; isVisible then becomes false whatever the reordering state.
     */
    override fun hide() {
        isVisibleState.value = false
    }

    /**
     * Sets the raw flag, but isVisible stays false while reordering is true.
     */
    override fun show() {
        isVisibleState.value = true
    }
}
