/*
 * Turns a betting-info response for one event into the view data of an advanced betting widget:
 * tab buttons, a row for each competitor with odds tiles, an optional draw row, and the
 * call-to-action buttons. The public entry point unwraps the DataState and passes a response to
 * buildViewData. buildViewData resolves the league, the sport configuration and the selected tab,
 * then hands the response to the tab, row and action builders. Each tile builder looks up a
 * snapshot by the tab's api key and falls back to BetItem.DEFAULT_VALUE when data is missing. The
 * class holds no mutable state, so calls are independent and their order does not matter.
 */
package com.evtara.media.sdk.usecase.widgets.advancedbetting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingInfoResponse
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingButtonViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingSlipRowViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTextStyle
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class AdvancedBettingWidgetUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18N: I18N
) : AdvancedBettingWidgetUseCase {
    /**
     * An Error always gives INVALID_VIEW_DATA, even when an earlier value existed. A Pending that
     * still carries a value is rendered like Data, so a refresh keeps the old odds on screen
     * instead of flashing a loader. Only a Pending with no value gives LOADING_VIEW_DATA.
     */
    override fun createAdvancedBettingWidgetViewData(
        selectedTabId: String?,
        selectedBets: Set<BetData>,
        bettingInfoResponse: DataState<NextGenBettingInfoResponse, Throwable>,
        leagueDatacrunchId: String,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        userBettingData: UserBettingData,
        logoType: LogoType,
        showBetSlipButton: Boolean
    ): AdvancedBettingWidgetViewData = when (bettingInfoResponse) {
        is DataState.Data -> buildViewData(
            leagueDatacrunchId = leagueDatacrunchId,
            bettingInfoResponse = bettingInfoResponse.value,
            selectedTabId = selectedTabId,
            selectedBets = selectedBets,
            fanDuelLinksConfiguration = fanDuelLinksConfiguration,
            userBettingData = userBettingData,
            logoType = logoType,
            isBettingSlipButtonVisible = showBetSlipButton
        )

        is DataState.Error -> AdvancedBettingWidgetViewData.INVALID_VIEW_DATA
        is DataState.Pending -> bettingInfoResponse.value?.let { data ->
            buildViewData(
                leagueDatacrunchId = leagueDatacrunchId,
                bettingInfoResponse = data,
                selectedTabId = selectedTabId,
                selectedBets = selectedBets,
                fanDuelLinksConfiguration = fanDuelLinksConfiguration,
                userBettingData = userBettingData,
                logoType = logoType,
                isBettingSlipButtonVisible = showBetSlipButton
            )
        } ?: AdvancedBettingWidgetViewData.LOADING_VIEW_DATA
    }

    /**
     * A null response gives false. Otherwise the response counts as valid when at least one of the
     * spread, money-line or over/under maps is present and non-empty, so a response holding only
     * money lines is still valid.
     */
    override fun isContentValid(
        bettingInfoResponse: NextGenBettingInfoResponse?
    ): Boolean = bettingInfoResponse?.let { response ->
        !response.bettingSpread?.spread.isNullOrEmpty()
                || !response.bettingMoneyLines?.moneyLine.isNullOrEmpty()
                || !response.bettingOverUnder?.overUnder.isNullOrEmpty()
    } ?: false

    /**
     * Any missing prerequisite returns INVALID_VIEW_DATA rather than a partial widget: an unknown
     * league, no configuration, no sport configuration, no sport type, a null response, or a sport
     * configuration with no tabs.
     */
    private fun buildViewData(
        leagueDatacrunchId: String,
        bettingInfoResponse: NextGenBettingInfoResponse?,
        selectedTabId: String?,
        selectedBets: Set<BetData>,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        userBettingData: UserBettingData,
        logoType: LogoType,
        isBettingSlipButtonVisible: Boolean
    ): AdvancedBettingWidgetViewData {
        // The league is looked up by its datacrunch id in the current configuration. The early
        // return covers both a missing configuration and an unknown id.
        val league = configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId) ?: return AdvancedBettingWidgetViewData.INVALID_VIEW_DATA
        val config = configurationUseCase.currentConfiguration
        // The sport configuration is keyed by the league's sport type. It supplies the tabs and
        // the showDraw flag used further down.
        val advancedBettingSportConfiguration = configurationUseCase.getAdvancedBettingSportConfiguration(league.sportType)
        val sport = league.sportType

        // These nulls are checked together so the else branch can use all four values as non-null
        // through smart casts.
        return if (
            bettingInfoResponse == null ||
            config == null ||
            advancedBettingSportConfiguration == null ||
            sport == null
        ) {
            AdvancedBettingWidgetViewData.INVALID_VIEW_DATA
        } else {
            // The status string is compared case-insensitively against every key of every
            // EventStatus constant, and the first match wins. An unknown or missing status yields
            // null, and the event is then treated as not live.
            val eventStatus = bettingInfoResponse.eventStatus
                ?.let { status -> EventStatus.values().firstOrNull { it.keys.any { key -> key.equals(status, true) } } }
            val isEventLive = eventStatus?.onGoing ?: false

            // The tab is chosen in three steps. First comes the tab whose id equals selectedTabId.
            // Next comes the LIVE tab when the event is live, or the CURRENT tab when it is not.
            // Last comes the first configured tab. For example, with a null selectedTabId and a
            // live event, the LIVE tab is used when one is configured.
            val selectedTab = advancedBettingSportConfiguration.tabs.firstOrNull { it.id == selectedTabId }
                ?: advancedBettingSportConfiguration.tabs.firstOrNull { tab ->
                    if (isEventLive) {
                        tab.apiKey == AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.LIVE
                    } else {
                        tab.apiKey == AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.CURRENT
                    }
                } ?: advancedBettingSportConfiguration.tabs.firstOrNull() ?: return AdvancedBettingWidgetViewData.INVALID_VIEW_DATA

            // With the bet slip enabled, the add-to-slip CTA is always hidden, and exactly one of
            // the empty-selection CTA and the bet-slip button shows, chosen by
            // isBettingSlipButtonVisible. With it disabled, the bet-slip button is hidden and the
            // two CTAs swap on the selection: no bets shows "see more odds", one or more bets
            // shows "add to slip".
            val (shouldHideAddToSlipCta, shouldHideEmptyCta, shouldHideBettingSlipButton) = if (config.betSlip.enabled) {
                Triple(true, isBettingSlipButtonVisible, !isBettingSlipButtonVisible)
            } else {
                Triple(selectedBets.isEmpty(), selectedBets.isNotEmpty(), true)
            }

            // Tab buttons, rows and actions are built from the same response and selection, so the
            // counts in the tab titles match the tiles marked selected in the rows.
            AdvancedBettingWidgetViewData(
                buttonViewDataList = createTabButtons(
                    advancedBettingConfiguration = advancedBettingSportConfiguration,
                    isEventLive = isEventLive,
                    selectedTab = selectedTab,
                    selectedBets = selectedBets,
                    response = bettingInfoResponse
                ),
                bettingSlipRowViewDataList = buildBettingSlipRows(
                    bettingInfoResponse = bettingInfoResponse,
                    selectedBets = selectedBets,
                    configuration = config,
                    advancedBettingSportConfiguration = advancedBettingSportConfiguration,
                    apiKey = selectedTab.apiKey,
                    sport = sport,
                    logoType = logoType,
                    showLiveViewData = isEventLive
                ),
                addToBettingSlip = createAddToSlipAction(
                    userBettingData = userBettingData,
                    fanDuelLinksConfiguration = fanDuelLinksConfiguration,
                    isHidden = shouldHideAddToSlipCta
                ),
                seeMoreOdds = createEmptySelectionAction(
                    bettingInfoResponse = bettingInfoResponse,
                    fanDuelLinksConfiguration = fanDuelLinksConfiguration,
                    isHidden = shouldHideEmptyCta
                ),
                betSlipButton = AdvancedBettingWidgetViewData.ButtonAction(
                    text = i18N.get(KWordTranslation.BET_SLIP_BUTTON).uppercase(),
                    hidden = shouldHideBettingSlipButton
                )
            )
        }
    }

    /**
     * Live-only tabs are dropped unless the event is live. Each remaining tab gets a button whose
     * title counts how many selected bets belong to that tab's markets.
     */
    private fun createTabButtons(
        advancedBettingConfiguration: AdvancedBettingConfiguration.SportConfiguration,
        isEventLive: Boolean,
        selectedTab: AdvancedBettingConfiguration.SportConfiguration.Tab,
        selectedBets: Set<BetData>,
        response: NextGenBettingInfoResponse,
    ): List<BettingButtonViewData> {
        // For each tab, every bet id found in the money-line, spread and over/under snapshots
        // stored under the tab's rawApiKey is collected as BetData(marketId, betId). A snapshot
        // without a market id gives no bets, and missing individual ids are skipped by
        // listOfNotNull.
        return advancedBettingConfiguration.tabs.filter { !it.liveOnly || isEventLive }.map { tab ->
            val moneyLineBets = response.bettingMoneyLines?.moneyLine
                ?.filterKeys { key -> key == tab.rawApiKey }?.values
                ?.flatMap { snapshot ->
                    snapshot.moneyLineMarketId?.let { marketId ->
                        listOfNotNull(
                            snapshot.topMoneyBetId,
                            snapshot.bottomMoneyBetId,
                            snapshot.drawMoneyBetId
                        ).map { betId -> BetData(marketId, betId.toInt()) }
                    } ?: emptyList()
                } ?: emptyList()

            // Spread bets are taken from the draw, favourite and underdog bet ids of the snapshot,
            // paired with the spread market id.
            val spreadBets = response.bettingSpread?.spread
                ?.filterKeys { key -> key == tab.rawApiKey }?.values
                ?.flatMap { snapshot ->
                    snapshot.spreadMarketId?.let { marketId ->
                        listOfNotNull(
                            snapshot.drawMoneyBetId,
                            snapshot.favouriteMoneyBetId,
                            snapshot.underdogMoneyBetId
                        ).map { betId -> BetData(marketId, betId.toInt()) }
                    } ?: emptyList()
                } ?: emptyList()

            // Over/under snapshots give at most two bets, over and under, each paired with the
            // over/under market id.
            val overUnderBets = response.bettingOverUnder?.overUnder
                ?.filterKeys { key -> key == tab.rawApiKey }?.values
                ?.flatMap { snapshot ->
                    snapshot.overUnderMarketId?.let { marketId ->
                        listOfNotNull(
                            snapshot.overMoneyBetId,
                            snapshot.underMoneyBetId
                        ).map { betId -> BetData(marketId, betId.toInt()) }
                    } ?: emptyList()
                } ?: emptyList()


            // The three lists are merged into a set, so an id that appears twice is counted once
            // when it is intersected with the selection.
            BettingButtonViewData(
                text = buildTabTitle(
                    tab = tab,
                    selectedBets = selectedBets,
                    availableBets = (moneyLineBets + spreadBets + overUnderBets).toSet(),
                    showLiveViewData = isEventLive
                ),
                image = when {
                    tab.liveOnly && tab.id != selectedTab.id -> ZenvaZoImageResources.LIVE_ICON_ACTIVE
                    tab.liveOnly && tab.id == selectedTab.id -> ZenvaZoImageResources.LIVE_ICON_INACTIVE
                    else -> null
                },
                style = tab.style.customKey?.let { customKey ->
                    BettingTextStyle
                        .values()
                        .firstOrNull { customKey.equals(it.customKey, true) }
                } ?: BettingTextStyle.DEFAULT,
                isSelected = tab.id == selectedTab.id,
                id = tab.id
            )
        }
    }

    /**
     * Used only for draw tiles. A tile with a bet id stays SELECTABLE whatever the result. Without
     * a bet id, only a DRAW result is shown as WIN, and every other result, including null, shows
     * NOT_WINNING.
     */
    private fun resolveTileStyle(betId: BetData?, result: NextGenBettingInfoResponse.Result?) = when {
        betId != null -> BettingTileTextStyle.SELECTABLE
        result == NextGenBettingInfoResponse.Result.DRAW -> BettingTileTextStyle.WIN
        else -> BettingTileTextStyle.NOT_WINNING
    }

    /**
     * Picks the style of a competitor or over/under tile. A present bet id means SELECTABLE.
     * Otherwise the result decides it: TOP_WIN and OVER_WIN mark the top tile as WIN, BOTTOM_WIN
     * and UNDER_WIN mark the bottom tile, DRAW marks both NOT_WINNING, and PUSH marks both PUSH.
     * For example, UNDER_WIN with isTop false gives WIN.
     */
    private fun resolveCompetitorTileStyle(betId: BetData?, result: NextGenBettingInfoResponse.Result?, isTop: Boolean) = when {
        betId != null -> BettingTileTextStyle.SELECTABLE
        else -> when (result) {
            null -> BettingTileTextStyle.NOT_WINNING
            NextGenBettingInfoResponse.Result.TOP_WIN,
            NextGenBettingInfoResponse.Result.OVER_WIN -> if (isTop) BettingTileTextStyle.WIN else BettingTileTextStyle.NOT_WINNING
            NextGenBettingInfoResponse.Result.BOTTOM_WIN,
            NextGenBettingInfoResponse.Result.UNDER_WIN -> if (isTop) BettingTileTextStyle.NOT_WINNING else BettingTileTextStyle.WIN
            NextGenBettingInfoResponse.Result.DRAW -> BettingTileTextStyle.NOT_WINNING
            NextGenBettingInfoResponse.Result.PUSH -> BettingTileTextStyle.PUSH
        }
    }

    /**
     * Always yields the top competitor row first, then the bottom one, then the draw row when the
     * sport configuration enables it.
     */
    private fun buildBettingSlipRows(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        configuration: Configuration,
        advancedBettingSportConfiguration: AdvancedBettingConfiguration.SportConfiguration,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        sport: Sport,
        logoType: LogoType,
        showLiveViewData: Boolean
    ): List<BettingSlipRowViewData> = listOf(
        createCompetitorRow(
            bettingInfoResponse = bettingInfoResponse,
            selectedBets = selectedBets,
            apiKey = apiKey,
            sport = sport,
            configuration = configuration,
            logoType = logoType,
            competitor = createCompetitor(bettingInfoResponse, true),
            isEventLive = showLiveViewData
        ),
        createCompetitorRow(
            bettingInfoResponse = bettingInfoResponse,
            selectedBets = selectedBets,
            apiKey = apiKey,
            sport = sport,
            configuration = configuration,
            logoType = logoType,
            competitor = createCompetitor(bettingInfoResponse, false),
            isEventLive = showLiveViewData
        )
    ).let { rows -> addDrawRow(advancedBettingSportConfiguration, rows, bettingInfoResponse, selectedBets, apiKey) }

    /**
     * The draw row holds the opening draw price, which cannot be selected, then the draw price of
     * the selected tab, then a blank. For SOCCER, whose competitor rows hold three items, the
     * blank gives the draw row the same item count. "draw" is used as the row's competitor id.
     */
    private fun addDrawRow(
        advancedBettingSportConfiguration: AdvancedBettingConfiguration.SportConfiguration,
        bettingSlipRowViewDataList: List<BettingSlipRowViewData>,
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey
    ): List<BettingSlipRowViewData> = if (advancedBettingSportConfiguration.showDraw) {
        // Both draw items go through createDrawBetItem, so a missing draw price shows
        // BetItem.DEFAULT_VALUE instead of removing the tile.
        bettingSlipRowViewDataList + listOf(
            BettingSlipRowViewData(
                competitorName = i18N.get(KWordTranslation.WIDGET_ADVANCED_BETTING_DRAW),
                imageUrl = null,
                betItems = listOf(
                    createDrawBetItem(
                        bettingInfoResponse = bettingInfoResponse,
                        apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                        selectedBets = selectedBets,
                        i18n = i18N,
                        allowSelection = false
                    ),
                    createDrawBetItem(
                        bettingInfoResponse = bettingInfoResponse,
                        apiKey = apiKey,
                        selectedBets = selectedBets,
                        i18n = i18N
                    ),
                    BetItem.Blank
                ),
                competitorId = "draw"
            )
        )
    } else {
        bettingSlipRowViewDataList
    }

    /**
     * A row is one opening-line item from createSportBetItems followed by the selected tab's
     * items. The team logo is requested at size 150. teamEntity is set only when the team's main
     * league has a non-empty teamTemplateId, and is null otherwise.
     */
    private fun createCompetitorRow(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        sport: Sport,
        configuration: Configuration,
        competitor: BettingCompetitor,
        logoType: LogoType,
        isEventLive: Boolean
    ): BettingSlipRowViewData = BettingSlipRowViewData(
        competitorName = competitor.competitorShortName,
        imageUrl = imageProviderUseCase.getRemoteImageTeamUrl(competitor.competitorSeoId, 150, logoType),
        betItems = createSportBetItems(
            bettingInfoResponse = bettingInfoResponse,
            selectedBets = selectedBets,
            competitor = competitor,
            sport = sport
        ) + createCompetitorBetItems(
            bettingInfoResponse = bettingInfoResponse,
            selectedBets = selectedBets,
            apiKey = apiKey,
            competitor = competitor,
            sport = sport,
            isEventLive = isEventLive
        ),
        competitorId = competitor.competitorId.toString(),
        teamEntity = configuration.getTeamByDatacrunchId(competitor.competitorSeoId)
            ?.takeIf { configuration.getMainLeagueForTeamId(it.id)?.style?.teamTemplateId.isNullOrEmpty().not() }
    )

    /**
     * Builds the single opening-line column, which can never be selected. Basketball and football
     * show the opening spread on the top row and the opening over/under on the bottom. Baseball
     * and hockey show the opening money line on top and over/under on the bottom. Soccer and every
     * other sport show each side's opening money line.
     */
    private fun createSportBetItems(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        sport: Sport,
        competitor: BettingCompetitor
    ) = when (sport) {
        Sport.BASKETBALL, Sport.FOOTBALL -> {
            if (!competitor.isTop) {
                createOverUnderItem(
                    bettingInfoResponse = bettingInfoResponse,
                    selectedBets = selectedBets,
                    apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                    isTopCompetitor = false,
                    allowSelection = false
                )
            } else {
                createSpreadItem(
                    bettingInfoResponse = bettingInfoResponse,
                    selectedBets = selectedBets,
                    apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                    competitor = competitor,
                    allowSelection = false
                )
            }
        }

        Sport.BASEBALL, Sport.HOCKEY -> {
            if (!competitor.isTop) {
                createOverUnderItem(
                    bettingInfoResponse = bettingInfoResponse,
                    selectedBets = selectedBets,
                    apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                    isTopCompetitor = false,
                    allowSelection = false
                )
            } else {
                createMoneyLineItem(
                    bettingInfoResponse = bettingInfoResponse,
                    selectedBets = selectedBets,
                    apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                    i18n = i18N,
                    isTopCompetitor = true,
                    allowSelection = false
                )
            }
        }

        Sport.SOCCER -> {
            createMoneyLineItem(
                bettingInfoResponse = bettingInfoResponse,
                selectedBets = selectedBets,
                apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                i18n = i18N,
                isTopCompetitor = competitor.isTop,
                allowSelection = false
            )
        }

        else -> {
            createMoneyLineItem(
                bettingInfoResponse = bettingInfoResponse,
                selectedBets = selectedBets,
                apiKey = AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.OPENING,
                i18n = i18N,
                isTopCompetitor = competitor.isTop,
                allowSelection = false
            )
        }
    }.let(::listOf)

    /**
     * Selection is disabled only when the event is live and the tab is CURRENT. For example, a
     * live event on the LIVE tab stays selectable, while a live event on the CURRENT tab does not.
     * Soccer returns null for the spread, which listOfNotNull drops, so soccer rows have one item
     * fewer. The other builders fall back to DEFAULT_VALUE and are never dropped.
     */
    private fun createCompetitorBetItems(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        sport: Sport,
        competitor: BettingCompetitor,
        isEventLive: Boolean
    ): List<BetItem> = listOfNotNull(
        when (sport) {
            Sport.SOCCER -> null
            else -> createSpreadItem(
                bettingInfoResponse = bettingInfoResponse,
                selectedBets = selectedBets,
                apiKey = apiKey,
                competitor = competitor,
                allowSelection = !(isEventLive && apiKey == AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.CURRENT)
            )
        },
        createMoneyLineItem(
            bettingInfoResponse = bettingInfoResponse,
            selectedBets = selectedBets,
            apiKey = apiKey,
            i18n = i18N,
            isTopCompetitor = competitor.isTop,
            allowSelection = !(isEventLive && apiKey == AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.CURRENT)
        ),
        createOverUnderItem(
            bettingInfoResponse = bettingInfoResponse,
            selectedBets = selectedBets,
            apiKey = apiKey,
            isTopCompetitor = competitor.isTop,
            allowSelection = !(isEventLive && apiKey == AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.CURRENT)
        )
    )

    /**
     * The `?:` catches both a missing snapshot for the key and a null result from
     * createOverUnderValue, so the caller always gets a BetItem.
     */
    private fun createOverUnderItem(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        isTopCompetitor: Boolean,
        allowSelection: Boolean = true
    ) = (bettingInfoResponse.bettingOverUnder?.overUnder?.get(apiKey.customKey)?.let { bettingOverUnderSnapshot ->
        createOverUnderValue(
            bettingOverUnderSnapshot = bettingOverUnderSnapshot,
            selectedBets = selectedBets,
            isTopCompetitor = isTopCompetitor,
            apiKey = apiKey,
            allowSelection = allowSelection
        )
    } ?: BetItem.DEFAULT_VALUE)

    /**
     * Needs total, overMoney and underMoney all present, otherwise it returns null. The top row
     * shows the away prefix with the over price, and the bottom row shows the home prefix with the
     * under price. The first text is the prefix, a space, then the total. A tile is marked
     * selected only when selection is allowed and its bet id is in selectedBets.
     */
    private fun createOverUnderValue(
        bettingOverUnderSnapshot: NextGenBettingInfoResponse.OverUnder.Snapshot,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        isTopCompetitor: Boolean,
        selectedBets: Set<BetData>,
        allowSelection: Boolean
    ): BetItem? = with(bettingOverUnderSnapshot) {
        takeIf {
            total != null && overMoney != null &&
                    underMoney != null
        }?.run {
            BetItem.Value(
                first = "${
                    i18N.get(
                        if (isTopCompetitor) KWordTranslation.WIDGET_ADVANCED_BETTING_AWAY_OVER_UNDER_PREFIX else KWordTranslation.WIDGET_ADVANCED_BETTING_HOME_OVER_UNDER_PREFIX
                    )
                } $total",
                second = if (isTopCompetitor) overMoney!! else underMoney!!,
                betCategoryId = apiKey.customKey,
                betData = betId(isTopCompetitor),
                selected = allowSelection && betId(isTopCompetitor)?.let { selectedBets.contains(it) } == true,
                isSelectionEnabled = allowSelection,
                style = resolveCompetitorTileStyle(
                    betId = betId(isTopCompetitor),
                    result = betResult,
                    isTop = isTopCompetitor
                )
            )
        }
    }

    /**
     * The favourite id comes from the snapshot, or else from the spread object itself, and is
     * converted with toInt. With no favourite id, the whole chain gives null and the tile falls
     * back to DEFAULT_VALUE. Here isTopCompetitor means "this competitor is the favourite". For
     * example, a favourite id of 12 on the row of competitor 12 picks the favourite's points,
     * money and bet id.
     */
    private fun createSpreadItem(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        competitor: BettingCompetitor,
        allowSelection: Boolean = true
    ) = bettingInfoResponse.bettingSpread?.spread?.get(apiKey.customKey)?.let { snapshot ->
        val favouriteCompetitorId = (snapshot.favouriteCompetitorId
            ?: bettingInfoResponse.bettingSpread?.favouriteCompetitorId)?.toInt()
        // Points and money are picked by the favourite flag. The tile style instead compares the
        // competitor with topCompetitorId, so the WIN/NOT_WINNING result follows the top/bottom
        // position.
        favouriteCompetitorId?.let { id ->
            val isTopCompetitor = competitor.competitorId == id
            val points = snapshot.points(isTopCompetitor)
            val spreadMoney = snapshot.money(isTopCompetitor)

            // A missing point or money value gives null, which becomes DEFAULT_VALUE through the
            // outer `?:`.
            points?.let { pointsValue ->
                spreadMoney?.let { moneyValue ->
                    BetItem.Value(
                        first = pointsValue,
                        second = moneyValue,
                        betCategoryId = apiKey.customKey,
                        betData = snapshot.competitorBetId(isTopCompetitor),
                        selected = allowSelection && snapshot.competitorBetId(isTopCompetitor)?.let { selectedBets.contains(it) } == true,
                        isSelectionEnabled = allowSelection,
                        style = resolveCompetitorTileStyle(
                            betId = snapshot.competitorBetId(isTopCompetitor),
                            result = snapshot.betResult,
                            isTop = bettingInfoResponse.topCompetitorId == competitor.competitorId
                        )
                    )
                }
            }
        }
    } ?: BetItem.DEFAULT_VALUE

    /**
     * Both topMoney and bottomMoney must be present, even though only one is shown. If either is
     * missing, the tile becomes DEFAULT_VALUE. The second line is the localized money-line
     * abbreviation.
     */
    private fun createMoneyLineItem(
        bettingInfoResponse: NextGenBettingInfoResponse,
        selectedBets: Set<BetData>,
        i18n: I18N,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        isTopCompetitor: Boolean,
        allowSelection: Boolean = true
    ) = bettingInfoResponse.bettingMoneyLines?.moneyLine?.get(apiKey.customKey)?.let { snapshot ->

        snapshot.takeIf { it.topMoney != null && it.bottomMoney != null }?.run {
            BetItem.Value(
                first = if (isTopCompetitor) topMoney!! else bottomMoney!!,
                second = i18n.get(KWordTranslation.WIDGET_ADVANCED_BETTING_MONEY_LINE_ABBREVIATION),
                betCategoryId = apiKey.customKey,
                betData = betId(isTopCompetitor),
                selected = allowSelection && betId(isTopCompetitor)?.let { selectedBets.contains(it) } == true,
                isSelectionEnabled = allowSelection,
                style = resolveCompetitorTileStyle(
                    betId = betId(isTopCompetitor),
                    result = betResult,
                    isTop = isTopCompetitor
                )
            )
        }
    } ?: BetItem.DEFAULT_VALUE

    /**
     * Needs only drawMoney for the key. The draw BetData is built the same way for betData,
     * selected and style, and is null unless both the market id and the draw bet id exist. Without
     * it, the tile is not selected and takes its style from the result alone through
     * resolveTileStyle.
     */
    private fun createDrawBetItem(
        bettingInfoResponse: NextGenBettingInfoResponse,
        i18n: I18N,
        apiKey: AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey,
        selectedBets: Set<BetData>,
        allowSelection: Boolean = true
    ) = bettingInfoResponse.bettingMoneyLines?.moneyLine?.get(apiKey.customKey)?.drawMoney?.let { draw ->
        BetItem.Value(
            first = draw,
            second = i18n.get(KWordTranslation.WIDGET_ADVANCED_BETTING_MONEY_LINE_ABBREVIATION),
            betCategoryId = apiKey.customKey,
            betData = bettingInfoResponse.bettingMoneyLines?.moneyLine?.get(apiKey.customKey)?.let {
                // The draw bet id is converted with toInt to match BetData.
                it.moneyLineMarketId?.let { marketId ->
                    it.drawMoneyBetId?.let { drawMoneyBetId ->
                        BetData(
                            marketId = marketId,
                            betId = drawMoneyBetId.toInt()
                        )
                    }
                }
            },
            selected = allowSelection && bettingInfoResponse.bettingMoneyLines?.moneyLine?.get(apiKey.customKey)
                ?.let {
                    it.moneyLineMarketId?.let { marketId ->
                        it.drawMoneyBetId?.let { drawMoneyBetId ->
                            BetData(
                                marketId = marketId,
                                betId = drawMoneyBetId.toInt()
                            )
                        }
                    }
                }?.let(selectedBets::contains) == true,
            isSelectionEnabled = allowSelection,
            style = resolveTileStyle(
                betId = bettingInfoResponse.bettingMoneyLines?.moneyLine?.get(apiKey.customKey)?.let {
                    it.moneyLineMarketId?.let { marketId ->
                        it.drawMoneyBetId?.let { drawMoneyBetId ->
                            BetData(
                                marketId = marketId,
                                betId = drawMoneyBetId.toInt()
                            )
                        }
                    }
                },
                result = bettingInfoResponse.bettingMoneyLines?.moneyLine?.get(apiKey.customKey)?.betResult
            )
        )
    } ?: BetItem.DEFAULT_VALUE

    /**
     * The add-to-slip CTA is hidden when the caller asks for it, and also when the slip link built
     * from userBettingData is null or empty. Its text is upper-cased for display.
     */
    private fun createAddToSlipAction(
        userBettingData: UserBettingData,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        isHidden: Boolean
    ): AdvancedBettingWidgetViewData.CallToAction = fanDuelLinksConfiguration.bettingSlipUniversalLinkUrl(userBettingData).let { universalLinkUrl ->
        AdvancedBettingWidgetViewData.CallToAction(
            text = i18N.get(KWordTranslation.WIDGET_ADVANCED_BETTING_NON_EMPTY_SELECTION_CALL_TO_ACTION).uppercase(),
            url = universalLinkUrl,
            dialogType = BettingConfirmationDialogConfiguration.Type.ADD_TO_BETTING_SLIP,
            hidden = isHidden || universalLinkUrl.isNullOrEmpty()
        )
    }

    /**
     * With no generic link, a hidden CTA with a null url is returned, whatever isHidden says. With
     * a link, visibility follows isHidden.
     */
    private fun createEmptySelectionAction(
        bettingInfoResponse: NextGenBettingInfoResponse,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        isHidden: Boolean
    ): AdvancedBettingWidgetViewData.CallToAction =
        fanDuelLinksConfiguration.universalLinkUrl(null)?.let { universalLinkUrl ->
            AdvancedBettingWidgetViewData.CallToAction(
                text = i18N.get(KWordTranslation.WIDGET_ADVANCED_BETTING_EMPTY_SELECTION_CALL_TO_ACTION).uppercase(),
                url = universalLinkUrl,
                dialogType = BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR,
                hidden = isHidden
            )
        } ?: AdvancedBettingWidgetViewData.CallToAction(
            text = i18N.get(KWordTranslation.WIDGET_ADVANCED_BETTING_EMPTY_SELECTION_CALL_TO_ACTION).uppercase(),
            url = null,
            dialogType = BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR,
            hidden = true
        )


    /**
     * Copies the top-side or bottom-side fields of the response into one value, so the row
     * builders can treat both competitors alike and use isTop to choose between them.
     */
    private fun createCompetitor(bettingInfoResponse: NextGenBettingInfoResponse, isTop: Boolean): BettingCompetitor =
        if (isTop) {
            BettingCompetitor(
                competitorId = bettingInfoResponse.topCompetitorId,
                competitorName = bettingInfoResponse.topCompetitorName,
                competitorSeoId = bettingInfoResponse.topCompetitorSeoId,
                competitorShortName = bettingInfoResponse.topCompetitorShortName,
                competitorLocation = bettingInfoResponse.topCompetitorLocation,
                isTop = isTop
            )
        } else {
            BettingCompetitor(
                competitorId = bettingInfoResponse.bottomCompetitorId,
                competitorName = bettingInfoResponse.bottomCompetitorName,
                competitorSeoId = bettingInfoResponse.bottomCompetitorSeoId,
                competitorShortName = bettingInfoResponse.bottomCompetitorShortName,
                competitorLocation = bettingInfoResponse.bottomCompetitorLocation,
                isTop = isTop
            )
        }

    /**
     * The title is the upper-cased tab title, plus "(n)" when n selected bets belong to this tab,
     * joined by a space. For example, two matching selections give "TITLE (2)" and zero gives just
     * "TITLE". While the event is live, the tab whose rawApiKey equals CURRENT's key never shows a
     * count.
     */
    private fun buildTabTitle(
        tab: AdvancedBettingConfiguration.SportConfiguration.Tab,
        selectedBets: Set<BetData>,
        availableBets: Set<BetData>,
        showLiveViewData: Boolean
    ): String = listOfNotNull(
        tab.title.uppercase(),
        availableBets.intersect(selectedBets).size.takeIf { if (showLiveViewData) it > 0 && tab.rawApiKey != AdvancedBettingConfiguration.SportConfiguration.Tab.ApiKey.CURRENT.customKey else it > 0 }?.let { "($it)" }
    ).joinToString(" ")

    /**
     * competitorId is compared with the favourite and top ids. competitorSeoId serves both the
     * logo lookup and the team lookup.
     */
    private data class BettingCompetitor(
        val competitorId: Int,
        val competitorName: String,
        val competitorSeoId: String,
        val competitorShortName: String,
        val competitorLocation: String,
        val isTop: Boolean
    )

    companion object
}
