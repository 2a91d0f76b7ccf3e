/*
 * Turns the repository's futures responses for one league section into view data for a betting
 * futures table. getFutures picks the team or player path by section type. Each path asks the
 * repository to refresh its cache and maps every DataState to Loading, Error or Results, and a
 * Loading is emitted first. The mappers share helpers for translated column headers, future-type
 * labels and a call-to-action, and they read the current configuration each time they run rather
 * than keeping it. refreshFutures repeats the same repository request and only waits for it to
 * settle, so its only effect runs through the repository's cache.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.nextgensports.response.BettingPlayerFuturesResponse
import com.evtara.media.sdk.model.nextgensports.response.BettingTeamsFuturesResponse
import com.evtara.media.sdk.repository.BettingFuturesRepository
import com.evtara.media.sdk.usecase.BettingFuturesResults
import com.evtara.media.sdk.usecase.BettingFuturesUseCase
import com.evtara.media.sdk.usecase.BettingFuturesViewData
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.AdvancedBettingWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.koin.core.annotation.Factory
import java.util.Locale

/**
 * Registered as a Koin factory, so each injection builds a new instance; the class keeps no
 * mutable state beyond its injected collaborators.
 */
@Factory
@Instrumented
class BettingFuturesUseCaseImpl(
    private val i18N: I18N,
    private val bettingFuturesRepository: BettingFuturesRepository,
    internal val imageProviderUseCase: ImageProviderUseCase,
    internal val brand: Brand,
    private val configurationUseCase: ConfigurationUseCase,
) : BettingFuturesUseCase {

    /**
     * The order is name, opening, then current, which matches the columns filled by the mappers
     * below. Locale.ROOT keeps the uppercasing independent of the device locale, so a Turkish
     * locale does not turn "i" into a dotted capital.
     */
    private fun buildColumnHeaders(): List<String> = listOf(
        i18N.get(KWordTranslation.FUTURES_COLUMN_NAME).uppercase(Locale.ROOT),
        i18N.get(KWordTranslation.FUTURES_COLUMN_OPENING).uppercase(Locale.ROOT),
        i18N.get(KWordTranslation.FUTURES_COLUMN_CURRENT).uppercase(Locale.ROOT),
    )

    /**
     * Keys each bet tile by the brand-localized market label, the same key mapResult uses for its
     * opening-line map, so a row can pair a label's opening and current lines. If two odds share a
     * label, associate keeps the later one.
     */
    private fun buildOddsMap(odds: List<BettingTeamsFuturesResponse.TeamOdds>): Map<String, BetItem> =
        odds.associate { odd ->
            val value = odd.localizeCurrentLine.get(brand)
            val label = odd.localizeLabel.get(brand)
            // A blank current line becomes BetItem.Blank, so a market with no price yields no
            // selectable tile. Every value tile starts unselected, with an empty second text and
            // an empty category id.
            val item = if (value.isBlank()) BetItem.Blank else BetItem.Value(
                first = value,
                second = "",
                betCategoryId = "",
                betData = BetData(
                    marketId = odd.marketId,
                    betId = odd.betId,
                ),
                selected = false,
                style = BettingTileTextStyle.SELECTABLE,
            )
            label to item
        }

    private fun buildCallToAction(
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
        betSlipEnabled: Boolean,
    ): AdvancedBettingWidgetViewData.CallToAction {
        // With no links configuration the URL is null, which forces the call-to-action hidden
        // below.
        val ctaUrl = fanDuelLinksConfiguration?.universalLinkUrl(null)
        val ctaText = i18N
            .get(KWordTranslation.WIDGET_ADVANCED_BETTING_EMPTY_SELECTION_CALL_TO_ACTION)
            .uppercase(Locale.ROOT)
        val ctaType = BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR
        // The button shows only when the bet slip is off and a URL exists. For example, false and
        // a URL gives hidden = false, while true hides it even when a URL exists.
        val ctaIsHidden = betSlipEnabled || ctaUrl == null
        return AdvancedBettingWidgetViewData.CallToAction(
            text = ctaText,
            url = ctaUrl,
            dialogType = ctaType,
            hidden = ctaIsHidden,
        )
    }

    /**
     * The category is lowercased before the request, so "MVP" and "mvp" make the same repository
     * call. Each state is mapped separately, so collectors see every repository emission,
     * including repeated pending ones.
     */
    private fun getPlayerFutures(
        section: FuturesPage.Section,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
    ): Flow<BettingFuturesResults> =
        bettingFuturesRepository.getBettingPlayerFutures(
            url = section.url,
            category = category.lowercase(),
            sport = sport,
            leagueDatacrunchId = leagueDatacrunchId,
            requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
        ).map { dataState ->
            when (dataState) {
                is DataState.Pending -> if (dataState.value != null) {
                    // A pending state that still carries a cached value is rendered as results, so
                    // stale data stays on screen while the refresh runs instead of falling back to
                    // a spinner.
                    mapPlayerResult(
                        section,
                        dataState,
                        themeProvider.defaultLogoType(),
                        fanDuelLinksConfiguration,
                        leagueDatacrunchId,
                    )
                } else {
                    // Only a pending state with no value at all becomes Loading.
                    BettingFuturesResults.Loading
                }

                is DataState.Error -> BettingFuturesResults.Error(dataState.error)
                is DataState.Data -> mapPlayerResult(
                    section,
                    dataState,
                    themeProvider.defaultLogoType(),
                    fanDuelLinksConfiguration,
                    leagueDatacrunchId,
                )
            }
        }

    /**
     * This mirrors getPlayerFutures but has no category and maps through mapResult. The same rule
     * holds here: a pending state with a value shows that value, and one without shows Loading.
     */
    private fun getTeamFutures(
        section: FuturesPage.Section,
        sport: Sport,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
    ): Flow<BettingFuturesResults> =
        bettingFuturesRepository.getBettingTeamFutures(
            url = section.url,
            sport = sport,
            leagueDatacrunchId = leagueDatacrunchId,
            requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
        ).map { dataState ->
            when (dataState) {
                is DataState.Pending -> if (dataState.value != null) {
                    // The cached team list is shown while the refresh is still pending.
                    mapResult(
                        section,
                        dataState,
                        themeProvider.defaultLogoType(),
                        fanDuelLinksConfiguration,
                    )
                } else {
                    BettingFuturesResults.Loading
                }

                is DataState.Error -> BettingFuturesResults.Error(dataState.error)
                is DataState.Data -> mapResult(
                    section,
                    dataState,
                    themeProvider.defaultLogoType(),
                    fanDuelLinksConfiguration,
                )
            }
        }

    /**
     * The when is exhaustive over the two section types. onStart puts Loading ahead of whatever
     * the repository emits first, so a collector always sees Loading before any cached results or
     * error.
     */
    override fun getFutures(
        section: FuturesPage.Section,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
    ): Flow<BettingFuturesResults> =
        when (section) {
            is FuturesPage.Section.TeamSection -> getTeamFutures(
                section, sport, leagueDatacrunchId, themeProvider, fanDuelLinksConfiguration,
            )

            is FuturesPage.Section.PlayerSection -> getPlayerFutures(
                section, category, sport, leagueDatacrunchId, themeProvider, fanDuelLinksConfiguration,
            )
        }
            .onStart { emit(BettingFuturesResults.Loading) }

    override suspend fun refreshFutures(
        section: FuturesPage.Section,
        category: String,
        sport: Sport,
        leagueDatacrunchId: String,
        logoType: LogoType,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
    ) {
        // Suspends until the repository leaves the pending state, then drops the result; any
        // effect is through the repository's cache, which the flows from getFutures then re-emit.
        // A player section's cache is the one of its category, as getFutures reads it.
        when (section) {
            is FuturesPage.Section.TeamSection -> bettingFuturesRepository.getBettingTeamFutures(
                url = section.url,
                sport = sport,
                leagueDatacrunchId = leagueDatacrunchId,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ).filter { !it.isPending() }.first()

            is FuturesPage.Section.PlayerSection -> bettingFuturesRepository.getBettingPlayerFutures(
                url = section.url,
                category = category.lowercase(),
                sport = sport,
                leagueDatacrunchId = leagueDatacrunchId,
                requestType = FlowDataSourceRequest.Type.REFRESH_CACHE,
            ).filter { !it.isPending() }.first()
        }
    }

    /**
     * Takes the Pending or Data state (errors never reach here) and builds one row per award that
     * has a player. The labels come from the response when it has them, otherwise from the
     * section.
     */
    private fun mapPlayerResult(
        section: FuturesPage.Section,
        response: DataState<BettingPlayerFuturesResponse, Throwable>,
        logoTypeFlow: Flow<LogoType>,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
        leagueDatacrunchId: String,
    ): BettingFuturesResults.Results {
        val data = response.value()
        // A state whose value is null yields no rows, but it still yields a Results with headers
        // and a call-to-action.
        val playerAwards = data?.playerAwards ?: emptyList()
        // The league is null when there is no current configuration or the id matches no league.
        // In that case each row gets no player sport identifier and no headshot URL.
        val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
        val futureTypeLabels = buildFutureTypeLabels(section, data?.labels)
        val columnHeaders = buildColumnHeaders()
        // mapNotNull drops awards without player info, so the row count can be lower than the
        // award count.
        val items = playerAwards.mapNotNull { award ->
            val playerInfo = award.player ?: return@mapNotNull null
            // The numeric player id is the preferred row id. The SEO identifier, or an empty
            // string when it is missing, is passed as the default.
            val stableId = playerInfo.playerId?.toString()
                .orDefault(playerInfo.seoIdentifier ?: "")
            // A player sport identifier is built only when the SEO id and the player id both exist
            // and the league has useNextGenSportsApi set to true. The team identifier comes from a
            // configuration lookup by the team SEO identifier.
            BettingFuturesViewData.ItemViewData.Player(
                id = stableId,
                playerSportIdentifier = playerInfo.seoIdentifier
                    ?.takeIf { league?.useNextGenSportsApi == true }
                    ?.let { seoId ->
                        playerInfo.playerId?.let { playerId ->
                            PlayerIdentifier(
                                playerId = playerId,
                                playerSeoId = seoId,
                                competitorId = playerInfo.competitorId,
                                leagueAbbreviation = league?.abbreviation,
                            )
                        }
                    },
                teamSportIdentifier = playerInfo.teamSeoIdentifier
                    ?.let { configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it)?.toIdentifier() },
                playerLogoUrl = playerInfo.seoIdentifier
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { seo ->
                        if (league != null && league.datacrunchId.isNotEmpty()) {
                            // The headshot URL also needs the league's sportType; without it the
                            // URL is null. All images here are requested at size 150.
                            league.sportType?.let { sport ->
                                imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                                    seo,
                                    sport,
                                    league.datacrunchId,
                                    150,
                                )
                            }
                        } else {
                            // A league with an empty datacrunchId gives no headshot, even when the
                            // SEO id is present.
                            null
                        }
                    },
                teamLogoUrl = logoTypeFlow.map { logoType ->
                    imageProviderUseCase.getRemoteImageTeamUrl(
                        playerInfo.teamSeoIdentifier,
                        playerInfo.competitorId,
                        150,
                        logoType,
                    )
                },
                playerName = playerInfo.displayName ?: "",
                openingLine = award.bettingLines.opening?.moneyline ?: "",
                betItem = award.bettingLines.current?.moneyline
                    ?.takeIf { it.isNotBlank() }
                    ?.let { value ->
                        BetItem.Value(
                            first = value,
                            second = "",
                            betCategoryId = "",
                            betData = BetData(
                                marketId = award.marketId,
                                betId = award.betId,
                            ),
                            selected = false,
                            style = BettingTileTextStyle.SELECTABLE,
                        )
                    }
                    ?: BetItem.Blank,
                false,
            )
        }
        // The bet slip flag defaults to false when no configuration is loaded, which leaves the
        // call-to-action visible whenever a URL exists.
        return BettingFuturesResults.Results(
            BettingFuturesViewData(
                futureTypeLabels = futureTypeLabels,
                columnHeaders = columnHeaders,
                items = items,
                callToAction = buildCallToAction(
                    fanDuelLinksConfiguration,
                    betSlipEnabled = configurationUseCase.currentConfiguration?.betSlip?.enabled ?: false,
                ),
            ),
        )
    }

    /**
     * Builds one team row per response entry, with the opening line and bet tile of each odds
     * market keyed by its localized label.
     */
    private fun mapResult(
        section: FuturesPage.Section,
        response: DataState<List<BettingTeamsFuturesResponse>, Throwable>,
        logoTypeFlow: Flow<LogoType>,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration?,
    ): BettingFuturesResults.Results {
        // A state whose value is null maps to an empty table instead of an error.
        val teamsFutures = response.value() ?: emptyList()
        // Team sections never take labels from the response; they always use the section's own
        // future types.
        val futureTypeLabels = buildFutureTypeLabels(section, null)
        val columnHeaders = buildColumnHeaders()
        // Plain map keeps every team, unlike the player path, which drops entries. The row id is
        // the competitor id as text.
        val items = teamsFutures.map { item ->
            BettingFuturesViewData.ItemViewData.Team(
                id = item.competitor.competitorId.toString(),
                sportIdentifier = configurationUseCase.currentConfiguration
                    ?.getTeamByDatacrunchId(item.competitor.localizeSeoIdentifier.en)
                    ?.toIdentifier(),
                teamLogoUrl = logoTypeFlow.map { logoType ->
                    imageProviderUseCase.getRemoteImageTeamUrl(
                        item.competitor.localizeSeoIdentifier.get(brand),
                        item.competitor.competitorId,
                        150,
                        logoType,
                    )
                },
                teamName = item.competitor.name ?: "",
                openingLineMap = item.odds.associate { odd ->
                    odd.localizeLabel.get(brand) to odd.localizeOpeningLine.get(brand)
                },
                betMap = buildOddsMap(item.odds),
                false,
                conferenceName = item.competitor.localizeConferenceName.get(brand),
                divisionName = item.competitor.localizeDivisionName.get(brand),
            )
        }
        return BettingFuturesResults.Results(
            BettingFuturesViewData(
                futureTypeLabels = futureTypeLabels,
                columnHeaders = columnHeaders,
                items = items,
                callToAction = buildCallToAction(
                    fanDuelLinksConfiguration,
                    betSlipEnabled = configurationUseCase.currentConfiguration?.betSlip?.enabled ?: false,
                ),
            ),
        )
    }

    /**
     * Produces key-to-text pairs for the future-type picker.
     */
    private fun buildFutureTypeLabels(
        section: FuturesPage.Section,
        apiLabels: Map<String, String>?,
    ): List<Pair<String, String>> = when (section) {
        is FuturesPage.Section.PlayerSection -> {
            // Labels from the response win for player sections, in the map's iteration order.
            if (apiLabels != null) {
                apiLabels.map { it.key to it.value }
            } else {
                // Without response labels only the section's initial future type appears, so the
                // picker has exactly one entry.
                listOf(section.initialFutureType.key to section.initialFutureType.label)
            }
        }

        is FuturesPage.Section.TeamSection -> {
            // Team future types have no separate key, so each label serves as both key and display
            // text.
            section.futureType.map { it.label to it.label }
        }
    }
}
