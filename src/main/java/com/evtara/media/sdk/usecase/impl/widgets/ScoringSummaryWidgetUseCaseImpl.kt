/*
 * Builds the scoring-summary widget from a scoring response in two forms: a flat list of row view
 * models (createItems) and a structured ScoringSummaryContent of periods and play cards
 * (createContent). Both paths pick the sport configuration by widget type and league, run the
 * periods through removeDuplicatePlays and keep only those shouldDisplayPeriod accepts, so they
 * list the same periods in the same order. For each period, createItems emits a title, then either
 * an empty-period row or, when expanded, a header and play rows with optional highlight carousels.
 * Collapse state comes in from the caller as collapsedPeriods, and a title tap only reports to
 * internalListener, so a new collapse state shows up only on the next createItems call. Finally
 * every row's comparableId is prefixed with its position in the list.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.Colors
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.response.GamePlay
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayWithJsonObject
import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPeriod
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPlay
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.getPlayId
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.extensions.toNullableIntColor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsUseCase
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryContent
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryWidgetViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * A Koin single instance whose only fields are injected collaborators, so each result depends on
 * the arguments and on what those collaborators return.
 */
@Single
class ScoringSummaryWidgetUseCaseImpl(
    private val scoringSummaryViewModelFactory: ScoringSummaryViewModelFactory,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18N: I18N,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val deepLinkFactory: DeepLinkFactory,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val scoringSummaryColumnsUseCase: ScoringSummaryColumnsUseCase
) : ScoringSummaryWidgetUseCase {

    /**
     * Yields the placeholder row only for an expanded period with no plays. A collapsed period
     * gets nothing, and so does a period with plays, whose rows come from createPeriodPlayItems.
     * At most one of the two builders adds rows for a given period.
     */
    private fun createEmptyPeriodItems(
        periodEntry: Map.Entry<String, SealedScoringSummaryPeriod>,
        periodHasPlays: Boolean,
        periodCollapsed: Boolean,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): List<ListItemViewModel> =
        if (!periodHasPlays && !periodCollapsed) {
            listOf(scoringSummaryViewModelFactory.createEmptyPeriod(periodEntry.key, widgetConfiguration))
        } else {
            emptyList()
        }

    /**
     * Always yields exactly one title row. The title receives whether the period is collapsed, and
     * its action sends the widget id and period key to internalListener rather than changing any
     * state here.
     */
    private fun createPeriodTitleItems(
        scoringSummaryResponse: SealedScoringSummaryResponse,
        periodEntry: Map.Entry<String, SealedScoringSummaryPeriod>,
        widgetItem: WidgetItem<*>,
        collapsedPeriods: Set<String>,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        internalListener: WidgetsInternalListener,
        logoType: LogoType
    ) =
        listOf(
            scoringSummaryViewModelFactory.createTitle(
                scoringSummaryResponse,
                periodEntry.key,
                periodEntry.value,
                collapsedPeriods.contains(periodEntry.key),
                widgetConfiguration,
                ViewModelAction {
                    internalListener.onPeriodCollapsed(
                        widgetItem.id,
                        periodEntry.key
                    )
                },
                logoType
            )
        )

    /**
     * Returns nothing for an empty or collapsed period. Otherwise it builds one row per play, each
     * optionally followed by that play's highlight carousel, and places a header in front when the
     * rule below allows it.
     */
    private fun createPeriodPlayItems(
        periodEntry: Map.Entry<String, SealedScoringSummaryPeriod>,
        periodHasPlays: Boolean,
        periodCollapsed: Boolean,
        firstTeamAbbreviation: String?,
        secondTeamAbbreviation: String?,
        data: SealedScoringSummaryResponse,
        listener: WidgetsListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        titleInCaps: Boolean,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): List<ListItemViewModel> =
        if (!periodHasPlays || periodCollapsed) {
            emptyList()
        } else {
            // The header is built before the plays are mapped, even though it is dropped when
            // every play is a shootout. Its team columns follow the order chosen by
            // getFirstTeamAbbreviation and getSecondTeamAbbreviation.
            val header = scoringSummaryViewModelFactory.createHeader(
                periodEntry.key,
                i18N,
                firstTeamAbbreviation,
                secondTeamAbbreviation,
                widgetConfiguration,
                gameStatusNavigationData.leagueDatacrunchId
            )

            // Each play maps to a list of one or two rows, and flatten later joins them in play
            // order.
            periodEntry.value.plays
                .mapIndexed { i, play ->
                    val competitorSeoId = getCompetitorSeoId(data, play)
                    // The index counts plays, not rows, so a carousel does not shift the stripe
                    // pattern. Plays 0, 1 and 2 are light, dark and light even if play 0 has
                    // highlights.
                    val darkBackground = i % 2 == 1

                    val item = listOf(
                        scoringSummaryViewModelFactory.createPlay(
                            play,
                            competitorSeoId,
                            gameStatusNavigationData.leagueDatacrunchId,
                            darkBackground,
                            widgetConfiguration,
                            titleInCaps,
                            ViewModelAction {
                                listener.navigateToDeepLink(
                                    deepLinkFactory.createTeamDeepLink(
                                        competitorSeoId.orEmpty()
                                    )
                                )
                            },
                            logoType
                        )
                    )

                    // The when covers every play subtype. Next-gen plays never add highlights
                    // here, while legacy plays, bare or wrapped in PlayWithJsonObject, ask for the
                    // brand's highlights.
                    val highlights = when (play) {
                        is NextGenScoringSummaryResponse.Play -> emptyList()
                        is GamePlay -> play.highlights(brand)
                        is PlayWithJsonObject -> play.play.highlights(brand)
                    }
                    if (highlights.isNotEmpty()) {
                        // The play's id is used only to key the carousel as "highlight-<id>",
                        // which gives each play's carousel its own identity within the period.
                        val playId = when (play) {
                            is NextGenScoringSummaryResponse.Play -> play.optionalPlayId
                            is GamePlay -> play.optionalPlayId
                            is PlayWithJsonObject -> play.play.optionalPlayId
                        }

                        // The carousel takes the same background as the play row above it, so the
                        // pair reads as one striped band.
                        val background = if (darkBackground) {
                            Colors.SCORING_SUMMARY_WIDGET_DARK_BACKGROUND
                        } else {
                            Colors.SCORING_SUMMARY_WIDGET_LIGHT_BACKGROUND
                        }

                        item + scoringSummaryViewModelFactory.createHorizontalHighlightList(
                            "highlight-$playId",
                            highlights,
                            background,
                            listener,
                            listener,
                            cancellableManager,
                            onUserLocationPermissionRequested,
                            VideoHighlightItemViewModel.CellStyle.REGULAR
                        )
                    } else {
                        item
                    }
                }
                .flatten()
                .toMutableList().apply {
                    // The header is only shown when the period holds at least one non-shootout play
                    if (periodEntry.value.plays.any { it.isShootout.not() }) {
                        // Inserting at index 0 puts the header above every play row. For example,
                        // plays [shootout, shootout] get no header, while [goal, shootout] do.
                        addAll(0, listOf(header))
                    }
                }
        }

    /**
     * Joins the three builders in a fixed order: title, empty placeholder, then plays. A collapsed
     * period with three plays gives only its title. An expanded empty period gives a title and a
     * placeholder. An expanded period with plays gives a title, maybe a header, and its play rows.
     */
    private fun createPeriodItems(
        data: SealedScoringSummaryResponse,
        widgetItem: WidgetItem<*>,
        collapsedPeriods: Set<String>,
        listener: WidgetsListener,
        periodEntry: Map.Entry<String, SealedScoringSummaryPeriod>,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        type: ScoringSummaryWidgetViewModel.Type,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): List<ListItemViewModel> {
        val periodHasPlays = periodEntry.value.plays.isNotEmpty()
        val periodCollapsed = collapsedPeriods.contains(periodEntry.key)
        // The type decides the title case the same way createContent does with its equality check,
        // so both forms stay in step.
        val titleInCaps = when (type) {
            ScoringSummaryWidgetViewModel.Type.SCORING_SUMMARY -> false
            ScoringSummaryWidgetViewModel.Type.GAME_LOG -> true
        }
        // The abbreviations depend only on the response and league, so every period of one call
        // gets the same pair.
        val firstTeamAbbreviation = getFirstTeamAbbreviation(data, gameStatusNavigationData.leagueDatacrunchId)
        val secondTeamAbbreviation = getSecondTeamAbbreviation(data, gameStatusNavigationData.leagueDatacrunchId)
        return createPeriodTitleItems(
            data,
            periodEntry,
            widgetItem,
            collapsedPeriods,
            widgetConfiguration,
            internalListener,
            logoType
        ) +
            createEmptyPeriodItems(periodEntry, periodHasPlays, periodCollapsed, widgetConfiguration) +
            createPeriodPlayItems(
                periodEntry,
                periodHasPlays,
                periodCollapsed,
                firstTeamAbbreviation,
                secondTeamAbbreviation,
                data,
                listener,
                cancellableManager,
                onUserLocationPermissionRequested,
                widgetConfiguration,
                titleInCaps,
                gameStatusNavigationData,
                logoType
            )
    }

    /**
     * This is called on removeDuplicatePlays output, so a period whose plays were all filtered out
     * counts as empty. It then stays visible only when the configuration asks for empty periods.
     */
    private fun shouldDisplayPeriod(
        period: SealedScoringSummaryPeriod,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration
    ): Boolean =
        widgetConfiguration.displayEmptyPeriod || period.plays.isNotEmpty()

    /**
     * For legacy responses the first column is the away team whenever the league lists the home
     * team second, and the home team otherwise. Next-gen responses name the top team directly. The
     * getter below mirrors this, so the two columns always show opposite teams.
     */
    private fun getFirstTeamAbbreviation(
        response: SealedScoringSummaryResponse,
        leagueDatacrunchId: String
    ): String? =
        when (response) {
            is ScoringSummaryResponse -> {
                if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
                    response.away
                } else {
                    response.home
                }.localizedAbbreviation.get(brand)
            }
            is NextGenScoringSummaryResponse -> {
                response.localizedTopShortName.get(brand)
            }
        }

    private fun getSecondTeamAbbreviation(
        response: SealedScoringSummaryResponse,
        leagueDatacrunchId: String
    ): String? =
        when (response) {
            is ScoringSummaryResponse -> {
                if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)) {
                    response.home
                } else {
                    response.away
                }.localizedAbbreviation.get(brand)
            }
            is NextGenScoringSummaryResponse -> {
                response.localizedBottomShortName.get(brand)
            }
        }

    /**
     * Returns null when no configuration is loaded or no league matches the id.
     */
    private fun findLeague(leagueDatacrunchId: String) =
        configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)

    /**
     * Gives the SEO id of the team credited with the play. For legacy plays, the comparison isHome
     * == (isOwnGoal == true) picks the team. A home non-own-goal gives home, a home own goal gives
     * away, an away non-own-goal gives away, and an away own goal gives home. A null isOwnGoal
     * counts as not an own goal.
     */
    private fun getCompetitorSeoId(
        response: SealedScoringSummaryResponse,
        play: SealedScoringSummaryPlay
    ): String? =
        when (play) {

            is GamePlay -> {
                val isHome = play.isHome
                val isOwnGoal = play.isOwnGoal
                when (isHome) {
                    // Without a home/away flag the credited team is unknown, so there is no team
                    // link, logo or accent colour.
                    null -> null
                    // An own goal is credited to the opposing team
                    else -> (response as? ScoringSummaryResponse)
                        ?.let { localResponse ->
                            if (isHome == (isOwnGoal == true)) {
                                localResponse.away
                            } else {
                                localResponse.home
                            }
                        }
                        ?.seoIdentifier
                }
            }

            is PlayWithJsonObject -> {
                // Unwraps the wrapper and resolves the inner play by the GamePlay rules.
                getCompetitorSeoId(response, play.play)
            }

            is NextGenScoringSummaryResponse.Play -> {
                // Next-gen plays carry their team's id themselves, and it may be absent.
                play.localizedCompetitorSeoId?.get(brand)
            }
        }

    /**
     * mapValues keeps the period key order, so the periods are listed in the response's order.
     * Each branch casts to the sealed period type so both branches give one map value type.
     */
    private fun removeDuplicatePlays(source: Map<String, SealedScoringSummaryPeriod>) =
        source.mapValues { (_, periods) ->
            when (periods) {
                is ScoringSummaryResponse.Period -> {
                    // Legacy plays without an id are dropped. Conversion data is kept only when it
                    // has its own id, so an id-less conversion is detached from its play.
                    val clean = periods.plays.filter { it.play.optionalPlayId != null }.map {
                        val conversionData =
                            if (it.play.conversionData?.optionalPlayId != null) it.play.conversionData else null
                        // copy builds new play and period objects, so the response passed in is
                        // not altered.
                        val cleanPlay = it.play.copy(conversionData = conversionData)
                        it.copy(play = cleanPlay)
                    }
                    // distinctBy keeps the first play for each id and drops later repeats.
                    periods.copy(plays = clean.distinctBy { it.play.playId }) as SealedScoringSummaryPeriod
                }
                is NextGenScoringSummaryResponse.Period -> {
                    // Next-gen plays with an empty id are dropped, and later repeats of an id are
                    // removed the same way.
                    val clean = periods.plays.filter { it.optionalPlayId.isNotEmpty() }
                    periods.copy(plays = clean.distinctBy { it.optionalPlayId }) as SealedScoringSummaryPeriod
                }
            }
        }

    /**
     * The widget type chooses which configuration family to read, and the league's sport type
     * chooses the entry within it. When the league is not found, the lookup receives
     * sportType.orEmpty().
     */
    private fun getWidgetConfiguration(
        type: ScoringSummaryWidgetViewModel.Type,
        gameStatusNavigationData: GameStatusNavigationData
    ) = when (type) {
        ScoringSummaryWidgetViewModel.Type.SCORING_SUMMARY -> {
            configurationUseCase.getScoringSummarySportConfiguration(
                findLeague(gameStatusNavigationData.leagueDatacrunchId)?.sportType.orEmpty()
            )
        }
        ScoringSummaryWidgetViewModel.Type.GAME_LOG -> {
            configurationUseCase.getGameLogSportConfiguration(
                findLeague(gameStatusNavigationData.leagueDatacrunchId)?.sportType.orEmpty()
            )
        }
    }

    // The scoring team's colour: a next-gen play carries it, a legacy play's is its credited
    // team's (the competitor whose SEO id getCompetitorSeoId gives).
    private fun getCompetitorColor(
        response: SealedScoringSummaryResponse,
        play: SealedScoringSummaryPlay,
        competitorSeoId: String?
    ): String? =
        when (play) {
            is NextGenScoringSummaryResponse.Play -> play.primaryColor
            else -> (response as? ScoringSummaryResponse)
                ?.let { listOf(it.home, it.away) }
                ?.firstOrNull { competitorSeoId != null && it.seoIdentifier == competitorSeoId }
                ?.primaryColor
        }

    // One play as the content's card: the same columns and team as the play's row.
    private fun createPlayItem(
        response: SealedScoringSummaryResponse,
        play: SealedScoringSummaryPlay,
        listener: WidgetsListener,
        widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
        titleInCaps: Boolean,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): ScoringSummaryContent.PlayItem {
        // Uses the same credited-team rules as the play row, so the card's logo, colour and tap
        // match it.
        val competitorSeoId = getCompetitorSeoId(response, play)
        val columns = scoringSummaryColumnsUseCase.createColumnsData(
            gameStatusNavigationData.leagueDatacrunchId,
            play,
            titleInCaps,
            widgetConfiguration
        )
        // The play's details, then its conversion, as the row reads them.
        val details = listOf(columns.playDescription, columns.conversionPlayTitle, columns.conversionPlayDescription)
            .filter { it.isNotEmpty() }
            .joinToString(" ")
            .ifEmpty { null }
        // Empty parts are skipped before joining. For example, "2", "-" and "1" give "2 - 1".
        val score = listOf(columns.firstTeamScore, columns.teamSeparator, columns.secondTeamScore)
            .filter { it.isNotEmpty() }
            .joinToString(" ")
        // A play that names no team has no team to open.
        val onTeamTap = competitorSeoId?.let { seoId ->
            { listener.navigateToDeepLink(deepLinkFactory.createTeamDeepLink(seoId)) }
        }
        // The goal image is used only for a shootout play, and only when it is a local
        // PilotImageResource. Any other play or image falls back to the text header below.
        val shootoutImage = (columns.goalImageResource as? PilotImageResource)?.takeIf { play.isShootout }
        return ScoringSummaryContent.PlayItem(
            playId = play.getPlayId(),
            teamLogo = competitorSeoId?.let {
                // The logo exists only when a team was credited, and it shows the placeholder
                // until the remote image loads.
                PilotRemoteImage(
                    imageProviderUseCase.getRemoteImageTeamUrl(it, TEAM_LOGO_SIZE, logoType),
                    ZenvaZoImageResources.TEAM_PLACEHOLDER
                )
            },
            accessibility = PilotAccessibilityInfo(
                label = listOf(columns.firstColumnText, columns.playTitle, score, details.orEmpty())
                    .filter { it.isNotEmpty() }
                    .joinToString(", ")
            ),
            teamAccentColor = getCompetitorColor(response, play, competitorSeoId).toNullableIntColor(),
            playTitle = columns.playTitle,
            playDetails = details,
            currentScore = PilotRichText.Builder().apply { appendText { score } }.toRichText(),
            onTeamTap = onTeamTap,
            // A shootout attempt shows its goal image where other plays show their time.
            header = shootoutImage?.let { ScoringSummaryContent.PlayHeaderInfo.IconInfo(PilotLocalImageContent(it)) }
                ?: ScoringSummaryContent.PlayHeaderInfo.TextInfo(columns.firstColumnText)
        )
    }

    /**
     * Uses the same filtering as createItems but ignores collapse state and highlights, and puts
     * every kept play of a period into its card list. Null data or missing groupedPlays give an
     * empty period list and so the Empty state.
     */
    override fun createContent(
        data: SealedScoringSummaryResponse?,
        listener: WidgetsListener,
        type: ScoringSummaryWidgetViewModel.Type,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): ScoringSummaryContent {
        val widgetConfiguration = getWidgetConfiguration(type, gameStatusNavigationData)
        // Matches titleInCaps in createPeriodItems, so a card's columns are formatted like its
        // row.
        val titleInCaps = type == ScoringSummaryWidgetViewModel.Type.GAME_LOG
        // The periods createItems lists, in the same order, without duplicate plays.
        val periods = data?.groupedPlays?.let { source ->
            removeDuplicatePlays(source)
                .filter { shouldDisplayPeriod(it.value, widgetConfiguration) }
                .map { (periodKey, period) ->
                    ScoringSummaryContent.Period(
                        periodKey = periodKey,
                        periodTitle = period.localizedPeriodTitle.getTranslatedValue(brand),
                        plays = period.plays.map { play ->
                            createPlayItem(data, play, listener, widgetConfiguration, titleInCaps, gameStatusNavigationData, logoType)
                        }
                    )
                }
        }.orEmpty()
        // Periods kept only because the configuration displays empty ones do not count here. Two
        // kept periods with no plays give Empty with the configured label, not two blank periods.
        return if (periods.any { it.plays.isNotEmpty() }) {
            ScoringSummaryContent.Data(periods)
        } else {
            ScoringSummaryContent.Empty(widgetConfiguration.emptyPeriodLabel.orEmpty())
        }
    }

    /**
     * Null data or missing groupedPlays give an empty list. Otherwise the result holds each
     * displayed period's rows, one period after another.
     */
    override fun createItems(
        data: SealedScoringSummaryResponse?,
        widgetItem: WidgetItem<ScoringSummaryWidget>,
        collapsedPeriods: Set<String>,
        listener: WidgetsListener,
        internalListener: WidgetsInternalListener,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        type: ScoringSummaryWidgetViewModel.Type,
        gameStatusNavigationData: GameStatusNavigationData,
        logoType: LogoType
    ): List<ListItemViewModel> {
        val widgetConfiguration = getWidgetConfiguration(type, gameStatusNavigationData)

        return data?.groupedPlays?.let { source ->
            val filtered = removeDuplicatePlays(source)
                .filter { shouldDisplayPeriod(it.value, widgetConfiguration) }

            filtered.map {
                createPeriodItems(
                    data,
                    widgetItem,
                    collapsedPeriods,
                    listener,
                    it,
                    widgetConfiguration,
                    internalListener,
                    cancellableManager,
                    onUserLocationPermissionRequested,
                    type,
                    gameStatusNavigationData,
                    logoType
                )
            }.flatten()
        }.orEmpty().mapIndexed { index, listItem ->
            listItem.apply {
                // The item is changed in place. A row whose comparableId is "x" at index 3 becomes
                // "3-x", so equal ids from different periods no longer clash, and the id changes
                // whenever the row's position changes.
                comparableId = index.toString() + "-" + comparableId
            }
        }
    }

    /**
     * Holds the fixed logo size that createPlayItem asks imageProviderUseCase for.
     */
    private companion object {
        // The height asked for the team logos, as the play rows ask it.
        const val TEAM_LOGO_SIZE = 150
    }
}
