/*
 * Drives a league futures screen with one tab per configured section, turning use-case results
 * into skeleton, error or data content for the selected tab. Two state flows hold the UI
 * selection: the tab index and a list of picker pairs (key, label), one per section, seeded from
 * each section's initial future type. These combine into the current picker pair, which feeds
 * content building and refreshes. The content flow switches the fetch whenever the tab changes,
 * turns results tagged with an old tab into Loading, and passes each result to buildContent, where
 * only the selected tab gets real rows and the others keep placeholders. Bet taps toggle a
 * league-scoped set of selections stored in user preferences, and each row's bet state is derived
 * from that same eagerly collected set.
 */
package com.evtara.media.sdk.viewmodel.leagues.futures

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.evtara.media.sdk.usecase.BettingFuturesUseCase
import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextLocalImageContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Koin creates a new instance for each injection request and takes navigationData as a parameter
 * passed at that call, not from the graph.
 */
@Factory
class BettingFuturesViewModelImpl(
    private val i18n: I18N,
    internal val bettingFuturesUseCase: BettingFuturesUseCase,
    @InjectedParam internal val navigationData: BettingFuturesNavigationData,
    private val errorContentFactory: ErrorContentFactory,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val userPreferencesRepository: UserPreferencesRepository
) : BettingFuturesViewModel() {

    internal companion object {
        /**
         * Fallback pair used whenever the current tab has no picker entry, so consumers of
         * selectedPickerItemFlow always get a non-null pair.
         */
        internal val EMPTY_PICKER_ITEM = "" to ""
    }

    /**
     * Starts on the first section. Setting the same index again does not re-emit, because
     * StateFlow drops equal values, so the tab's fetch is not restarted.
     */
    override val selectedTabIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * One nullable entry per section, at the same index as navigationData.sections. The list is
     * empty when sections is null.
     */
    private val selectedPickerItems = MutableStateFlow(
        navigationData.sections.orEmpty().map { section ->
            val futureType = when (section) {
                is FuturesPage.Section.TeamSection -> section.initialFutureType
                is FuturesPage.Section.PlayerSection -> section.initialFutureType
            }
            // A section without an initial future type keeps null here, which
            // selectedPickerItemFlow turns into EMPTY_PICKER_ITEM.
            futureType?.let { it.key to it.label }
        }
    )

    /**
     * Picks the entry for the current tab. For example, with entries [(k1, "Winner"), null], tab 0
     * gives (k1, "Winner"), while tab 1 or tab 5 gives EMPTY_PICKER_ITEM. It is collected eagerly
     * so that .value is current when refreshFutures and the content builders read it
     * synchronously.
     */
    private val selectedPickerItemFlow: StateFlow<Pair<String, String>> =
        selectedPickerItems
            .combine(selectedTabIndex) { pickerItems, tabIndex ->
                pickerItems.getOrNull(tabIndex) ?: EMPTY_PICKER_ITEM
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = EMPTY_PICKER_ITEM
            )

    /**
     * Bets stored for this league's slip, or an empty set when there is no data or no slip. It is
     * collected eagerly because applyBetSelectionToggle reads .value directly and must see the
     * latest stored set.
     */
    private val userBettingSelections = userPreferencesUseCase.userBettingDataFlow.map { data ->
        data?.gameBettingSlips?.get(navigationData.leagueDatacrunchId)?.bets.orEmpty()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptySet()
    )


    /**
     * flatMapLatest cancels the previous tab's use-case flow on every tab change, so only the
     * selected tab is ever fetched. A picker change restarts only a player section's fetch
     * (SectionFlowEmitter); otherwise it only re-renders through the combine below. A tab index with no section yields Loading indefinitely.
     */
    private val combinedContentSource = selectedTabIndex.flatMapLatest { tabIndex ->
        (navigationData.sections?.getOrNull(tabIndex)?.let {
            // Each result is paired with the tab that produced it. The combine below compares that
            // tab with the live selectedTabIndex, so a picker emission arriving before
            // flatMapLatest has switched shows Loading instead of the previous tab's rows.
            flow<BettingFuturesResults> { with(SectionFlowEmitter(this@BettingFuturesViewModelImpl)) { emitSectionFlow(tabIndex) } }
        } ?: flowOf(BettingFuturesResults.Loading)).map { tabIndex to it }
    }.combine(selectedPickerItemFlow) { (tabIndex, results), selectedPickerItem ->
        (if (tabIndex == selectedTabIndex.value) results else BettingFuturesResults.Loading) to selectedPickerItem
    }

    /**
     * SharingStarted.Lazily starts the pipeline on the first subscriber and then keeps it running
     * in viewModelScope. Until the first result arrives, subscribers see the skeleton for every
     * section.
     */
    override val content = combinedContentSource
        .map { (results, selectedPickerItem) ->
            buildContent(results, selectedPickerItem)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = buildLoadingContent()
        )

    /**
     * Entry point from the UI. All the toggle logic lives in applyBetSelectionToggle.
     */
    override fun toggleBetSelection(value: BetItem.Value) {
        applyBetSelectionToggle(value)
    }

    fun applyBetSelectionToggle(betItem: BetItem.Value) {
        // A blank first value means the bet has no usable line, so the tap is ignored.
        if (betItem.first.isNotBlank()) {
            val currentSelection = userBettingSelections.value.toMutableSet()
            // Acts as a toggle. For example, with stored {A, B}, tapping A saves {B} and tapping C
            // saves {A, B, C}. When betData is null, the remove fails and nothing is added, so the
            // set is saved unchanged.
            if (!currentSelection.remove(betItem.betData)) {
                betItem.betData?.let { currentSelection.add(it) }
            }

            // Nothing is persisted, and the FAB is not shown, when the league id is null. The new
            // set is only written back to preferences, and the UI updates when
            // userBettingSelections re-emits.
            navigationData.leagueDatacrunchId?.let { leagueId ->
                userPreferencesUseCase.setBettingSelection(leagueId, currentSelection, false)
                userPreferencesUseCase.setFanDuelBetSlipFABVisibility(true)
            }
        }
    }

    /**
     * Placeholder content for every section, used while loading and as the initial value of
     * content.
     */
    private fun buildLoadingContent() = FuturesContent(
        sections = navigationData.sections.orEmpty().map { buildSectionData(it) }
    )

    /**
     * Every section shows the error state, not only the selected tab. Each one gets its own error
     * content whose retry calls refreshFutures for the current tab.
     */
    private fun buildErrorContent() = FuturesContent(
        sections = navigationData.sections.orEmpty().map { sectionData ->
            val errorContent = errorContentFactory.build(
                retryAction = ::refreshFutures
            )
            // Picker options come from configuration because there is no result to supply them. A
            // player section offers only its initial future type, while a team section offers all
            // of its future types.
            FuturesSectionContent.Error(
                id = sectionData.section.key,
                label = sectionData.section.label.uppercase(),
                selectedPickerItem = selectedPickerItemFlow,
                pickerItems = when (sectionData) {
                    is FuturesPage.Section.PlayerSection -> listOf(sectionData.initialFutureType)
                    is FuturesPage.Section.TeamSection -> sectionData.futureType
                }.map { it.key to it.label },
                pickerArrowIcon = PilotLocalImageContent(ZenvaZoImageResources.DROPDOWN_ARROW),
                errorContent = errorContent
            )
        }
    )

    /**
     * Loading and Error replace every section. With Results, only the section at the current tab
     * index is filled from the view data, and the other sections keep skeletons.
     */
    fun buildContent(
        bettingFuturesResults: BettingFuturesResults,
        selectedPickerItem: Pair<String, String>
    ): FuturesContent {
        return when (bettingFuturesResults) {
            is BettingFuturesResults.Loading -> buildLoadingContent()
            is BettingFuturesResults.Error -> buildErrorContent()
            is BettingFuturesResults.Results -> {
                // The tab is read live instead of being passed with the result. This matches the
                // tab check in combinedContentSource, so data is never drawn into a section other
                // than the selected one.
                val currentTabIndex = selectedTabIndex.value
                FuturesContent(
                    sections = navigationData.sections?.mapIndexed { index, sectionData ->
                        if (currentTabIndex != index) {
                            buildSectionData(sectionData)
                        } else {
                            // Keys are group subtitles. A null key means a single ungrouped list.
                            val items: Map<String?, FuturesItemContent> = when (sectionData) {
                                is FuturesPage.Section.TeamSection -> {
                                    mapGroupedItemsToContent(
                                        groupItemsBySection(
                                            sectionData = sectionData,
                                            itemsForSection = bettingFuturesResults.viewData.items.filterIsInstance<BettingFuturesViewData.ItemViewData.Team>(),
                                            selectedPickerItem = selectedPickerItem.second
                                        ),
                                        selectedPickerItem = selectedPickerItem.second
                                    )
                                }
                                is FuturesPage.Section.PlayerSection -> {
                                    // Player results form one ungrouped list whose title is the
                                    // picker key (first). Team grouping and lookups use the picker
                                    // label (second) instead.
                                    mapOf(
                                        null to FuturesItemContent(
                                            title = selectedPickerItem.first,
                                            description = null,
                                            items = mapPlayersToContent(bettingFuturesResults.viewData.items.filterIsInstance<BettingFuturesViewData.ItemViewData.Player>())
                                        )
                                    )
                                }
                            }
                            // See-more shows with the data, as on the skeleton.
                            FuturesSectionContent.Data(
                                id = sectionData.section.key,
                                label = sectionData.section.label.uppercase(),
                                selectedPickerItem = selectedPickerItemFlow,
                                pickerItems = bettingFuturesResults.viewData.futureTypeLabels,
                                pickerArrowIcon = PilotLocalImageContent(ZenvaZoImageResources.DROPDOWN_ARROW),
                                columns = bettingFuturesResults.viewData.columnHeaders,
                                items = items,
                                seeMoreButton = createSeeMoreButton(bettingFuturesResults),
                                isSeeMoreVisible = true
                            )
                        }
                    }.orEmpty()
                )
            }
        }
    }

    /**
     * Skeleton section with twelve loading team rows under one fixed group key, no-op clicks, and
     * translated, upper-cased column headers. Picker options follow the same rules as in
     * buildErrorContent.
     */
    private fun buildSectionData(sectionData: FuturesPage.Section): FuturesSectionContent.Data {
        return FuturesSectionContent.Data(
            id = sectionData.section.key,
            label = sectionData.section.label.uppercase(),
            selectedPickerItem = selectedPickerItemFlow,
            pickerItems = when (sectionData) {
                is FuturesPage.Section.PlayerSection -> listOf(sectionData.initialFutureType)
                is FuturesPage.Section.TeamSection -> sectionData.futureType
            }.map { it.key to it.label },
            items = mapOf(
                "id" to FuturesItemContent(
                    title = "id",
                    description = null,
                    items = List(12) {
                        // isLoading is true and onClick does nothing, so placeholder rows cannot
                        // trigger navigation.
                        FuturesItemContent.FuturesItem.Team(
                            id = it.toString(),
                            teamLogo = PilotRemoteImage("Placeholder", ZenvaZoImageResources.TEAM_PLACEHOLDER).stateFlowOf(),
                            teamName = "Placeholder",
                            openingLine = null,
                            betItem = MutableStateFlow(BetItem.DEFAULT_VALUE),
                            isLoading = true,
                            onClick = ::noOpAction
                        )
                    }
                )
            ),
            pickerArrowIcon = PilotLocalImageContent(ZenvaZoImageResources.DROPDOWN_ARROW),
            columns = listOf(
                i18n.get(KWordTranslation.FUTURES_COLUMN_NAME).uppercase(),
                i18n.get(KWordTranslation.FUTURES_COLUMN_OPENING).uppercase(),
                i18n.get(KWordTranslation.FUTURES_COLUMN_CURRENT).uppercase()
            ),
            isSeeMoreVisible = true
        )
    }

    /**
     * Click target for skeleton rows.
     */
    private fun noOpAction() = Unit

    /**
     * Turns each group into one FuturesItemContent, keeping the group order, which follows the
     * first appearance of each group in the items. Inside each group, rows are sorted by team name
     * with null names last. The opening line and the initial bet come from the per-item maps,
     * keyed by the picker label. Rows without a betMap entry start as BetItem.Blank until
     * BetSelectionFlow emits.
     */
    private fun mapGroupedItemsToContent(
        groupedItems: Map<String?, List<BettingFuturesViewData.ItemViewData.Team>>,
        selectedPickerItem: String?
    ) = groupedItems.map { (subTitle, items) ->
        subTitle to FuturesItemContent(
            title = subTitle.orEmpty(),
            description = subTitle,
            items = items
                .map { teamItem ->
                    FuturesItemContent.FuturesItem.Team(
                        id = teamItem.id,
                        teamLogo = teamItem.teamLogoUrl.map { logoUrl ->
                            PilotRemoteImage(logoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER)
                        }.lazilyStateIn(
                            viewModelScope,
                            PilotRemoteImage(null, ZenvaZoImageResources.TEAM_PLACEHOLDER)
                        ),
                        teamName = teamItem.teamName,
                        openingLine = teamItem.openingLineMap[selectedPickerItem],
                        betItem = BetSelectionFlow(userBettingSelections, teamItem, selectedPickerItem.orEmpty()).lazilyStateIn(
                            viewModelScope,
                            teamItem.betMap[selectedPickerItem] ?: BetItem.Blank
                        ),
                        isLoading = teamItem.isLoading,
                        onClick = {
                            teamItem.sportIdentifier?.let {
                                // Team rows navigate whenever a sport identifier exists. Their
                                // isLoading flag is not checked here, unlike player rows.
                                navigationDelegate?.navigateToSportsTemplate(it)
                            }
                        }
                    )
            }.sortedWith(compareBy(nullsLast()) { it.teamName })
        )
    }.toMap()

    /**
     * For a team section, the picker label selects the future type, and its grouping field decides
     * how rows are split. If no future type has that label, the result is an empty map and the
     * section shows no rows. For example, conference grouping of teams a(East), b(West), c(East)
     * gives {East: [a, c], West: [b]}.
     */
    private fun groupItemsBySection(
        sectionData: FuturesPage.Section,
        itemsForSection: List<BettingFuturesViewData.ItemViewData.Team>,
        selectedPickerItem: String?
    ): Map<String?, List<BettingFuturesViewData.ItemViewData.Team>> {
        return when (sectionData) {
            is FuturesPage.Section.TeamSection -> {
                // The match is on the label, so it depends on the picker pair carrying the same
                // label string as the configured future type.
                val futureType = sectionData.futureType
                    .find { it.label == selectedPickerItem }
                    ?: return emptyMap()

                // Items whose conference or division name is null are collected under a null key,
                // which mapGroupedItemsToContent shows with an empty title.
                when (futureType.groupingField) {
                    null -> mapOf(null to itemsForSection)
                    FuturesPage.Section.FutureType.GroupingField.CONFERENCE -> {
                        itemsForSection.groupBy { it.conferenceName }
                    }
                    FuturesPage.Section.FutureType.GroupingField.DIVISION -> {
                        itemsForSection.groupBy { it.divisionName }
                    }
                }
            }
            is FuturesPage.Section.PlayerSection -> {
                mapOf(null to itemsForSection)
            }
        }
    }

    /**
     * Builds player rows. The headshot is built directly, while the team logo and bet state are
     * flows converted lazily to state, starting from a null-URL placeholder and from the item's
     * own betItem.
     */
    private fun mapPlayersToContent(players: List<BettingFuturesViewData.ItemViewData.Player>) =
        players.map {
            FuturesItemContent.FuturesItem.Player(
                id = it.id,
                playerHeadShot = PilotRemoteImage(
                    it.playerLogoUrl,
                    ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
                ),
                teamLogo = it.teamLogoUrl.map { logoUrl ->
                    PilotRemoteImage(logoUrl, ZenvaZoImageResources.TEAM_PLACEHOLDER)
                }.lazilyStateIn(
                    viewModelScope,
                    PilotRemoteImage(null, ZenvaZoImageResources.TEAM_PLACEHOLDER)
                ),
                playerName = it.playerName,
                openingLine = it.openingLine,
                betItem = PlayerBetItemFlow(userBettingSelections, it).lazilyStateIn(
                    viewModelScope,
                    it.betItem
                ),
                isLoading = it.isLoading,
                onPlayerClick = {
                    it.playerSportIdentifier?.takeUnless { _ ->
                        it.isLoading
                    }?.let { sportIdentifier ->
                        navigationDelegate?.navigateToSportsTemplate(sportIdentifier)
                    }
                },
                onTeamLogoClick = {
                    it.teamSportIdentifier?.takeUnless { _ ->
                        it.isLoading
                    }?.let { sportIdentifier ->
                        navigationDelegate?.navigateToSportsTemplate(sportIdentifier)
                    }
                }
            )
        }

    /**
     * When the navigation warning is disabled, this opens the call-to-action link directly, and
     * does nothing if the URL is null. Otherwise it shows the confirmation dialog, which requires
     * navigationData.sponsorDialog to be set and uses an empty continue URL when the link is null.
     */
    private fun openSeeMoreOdds(bettingFuturesResults: BettingFuturesResults.Results) {
        if (userPreferencesUseCase.isFanDuelNavigationWarningDisabled()) {
            bettingFuturesResults.viewData.callToAction.url?.let { url ->
                navigationDelegate?.navigateToUniversalLink(
                    universalLink = url,
                    packageName = navigationData.fanDuelLinksConfiguration?.packageName
                )
            }
        } else {
            navigationDelegate?.navigateToBettingConfirmationDialog(
                BettingConfirmationDialogNavigationData(
                    dialogConfiguration = navigationData.sponsorDialog!!,
                    continueUrl = bettingFuturesResults.viewData.callToAction.url.orEmpty(),
                    continuePackageName = navigationData.fanDuelLinksConfiguration?.packageName
                )
            )
        }
    }

    /**
     * The action captures the results it was built with, so tapping opens the link from that
     * result even after newer data has arrived.
     */
    private fun createSeeMoreButton(bettingFuturesResults: BettingFuturesResults.Results) = PilotButton(
        content = TextLocalImageContent(
            text = bettingFuturesResults.viewData.callToAction.text,
            image = PilotLocalImageContent(ZenvaZoImageResources.EXTERNAL_APP)
        ).stateFlowOf(),
        action = { openSeeMoreOdds(bettingFuturesResults) }
    )

    /**
     * Runs in viewModelScope and reads the tab and picker pair when the coroutine starts. New data
     * is expected to come back through the section flow already being collected, not from this
     * call.
     */
    internal fun refreshFutures() {
        viewModelScope.launch {
            val currentTabIndex = selectedTabIndex.value
            val pickerItem = getSelectedPickerItem().value

            // An out-of-range tab or null sections skips the refresh. The category sent is the
            // picker key (first).
            navigationData.sections?.getOrNull(currentTabIndex)?.let { sectionData ->
                bettingFuturesUseCase.refreshFutures(
                    section = sectionData,
                    category = pickerItem.first,
                    sport = navigationData.sportType.orEmpty(),
                    leagueDatacrunchId = navigationData.leagueDatacrunchId.orEmpty(),
                    logoType = LogoType.REGULAR,
                    fanDuelLinksConfiguration = navigationData.fanDuelLinksConfiguration
                )
            }
        }
    }

    /**
     * Delegates to the repository. Nothing here limits the clearing to this league.
     */
    override fun clearBettingSelection() {
        userPreferencesRepository.clearBettingSelection()
    }

    /**
     * Gives the same StateFlow that the section content holds as selectedPickerItem.
     */
    fun getSelectedPickerItem(): StateFlow<Pair<String, String>> = selectedPickerItemFlow

    fun getUserPreferencesUseCase(): UserPreferencesUseCase = userPreferencesUseCase

    /**
     * Replaces only the current tab's entry. It assigns a new list so the StateFlow emits; if the
     * new list equals the old one, there is no emission and no re-render.
     */
    override fun updateSelectedPickerItem(item: Pair<String, String>) {
        val tabIndex = selectedTabIndex.value
        val currentItems = selectedPickerItems.value.toMutableList()

        // Guards the list write. An out-of-range tab index silently drops the selection.
        if (tabIndex >= 0 && tabIndex < currentItems.size) {
            currentItems[tabIndex] = item
            selectedPickerItems.value = currentItems
        }
    }
    /**
     * No range check here. An index without a section leads to endless Loading and
     * EMPTY_PICKER_ITEM as the current picker pair.
     */
    override fun updateSelectedTabIndex(index: Int) {
        selectedTabIndex.value = index
    }
}
