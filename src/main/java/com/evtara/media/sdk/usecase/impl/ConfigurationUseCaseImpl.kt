/*
 * Answers configuration questions for the rest of the SDK, either from the repository's current
 * Configuration snapshot or by mapping its configuration Publisher. Missing widget or sport
 * entries become fixed fallbacks, so the widget getters never return null. Most widget accessors
 * follow one chain: take the first widget whose runtime type matches, look up the sport by its
 * customKey, then the "default" key, then build a new empty configuration. Team, league and
 * scoreboard helpers hand their lookups to Configuration and return null or empty lists when no
 * configuration is available. Nothing is cached: each synchronous accessor reads
 * currentConfiguration from the repository again on every call.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.privacyNotice.PrivacyNoticeSection
import com.evtara.media.sdk.model.configuration.search.SearchConfiguration
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.configuration.sports.widgets.AdvancedBettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.AtBatConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.BioInfoConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ComparativeStatsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.DivisionStandingsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.GolfScorecardConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.GameLogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.LastGamesConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.LeadersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MatchUpsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerActivityReportWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerCareerConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerGameLogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerStatsWidgetConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousWinnersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.RacingResultsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoreByPeriodConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.ScoringSummaryConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.SeasonStatsPerPeriodConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.StandingsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.StartingLineupConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TeamLeadersStatTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * Implements ConfigurationUseCase and also ConfigurationRepository, through Kotlin delegation to
 * the injected repository. Any repository member not overridden below forwards to it unchanged;
 * the overrides here either pass through explicitly or add fallbacks. i18N is used only when a
 * per-period fallback is built, so the translation lookup runs on each call that reaches that
 * fallback.
 */
@Instrumented
class ConfigurationUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val i18N: I18N
) : ConfigurationUseCase, ConfigurationRepository by configurationRepository {

    /**
     * The navigation type picks the URL source: the default variant expands every configured
     * default collection id, and a collection variant expands only its own id through the overload
     * below. This when is an expression with no else branch, so it must cover every subtype of the
     * navigation type to compile.
     */
    override fun getMultiplexCollectionUrls(navigationData: MultiplexNavigationData): List<String> {
        return when (navigationData.type) {
            is MultiplexNavigationDataType.DefaultMultiplexNavigationData -> getDefaultMultiplexCollectionUrls()
            is MultiplexNavigationDataType.CollectionMultiplexNavigationData ->
                getMultiplexCollectionUrls(navigationData.type.collectionId)
        }
    }

    override fun getMultiplexCollectionUrls(multiplexCollectionId: String): List<String> {
        // Returns at most one URL. Every occurrence of the literal "{collectionId}" in the
        // template is replaced, so template "c/{collectionId}/feed" with id "42" gives
        // ["c/42/feed"]. A missing configuration, multiplex section or template gives an empty
        // list, never a URL that still holds the placeholder.
        return currentConfiguration?.multiplex?.collectionUrlTemplate?.let {
            listOf(it.replace("{collectionId}", multiplexCollectionId))
        } ?: emptyList()
    }

    /**
     * Passed through from the repository. The refresh-interval and bet-slip streams below are
     * built by mapping this Publisher, so each of them emits once for every configuration it
     * emits.
     */
    override val configuration: Publisher<Configuration>
        get() = configurationRepository.configuration

    override val accountWelcome: Publisher<AccountWelcomeConfiguration>
        get() = configurationRepository.accountWelcome

    /**
     * As with every widget getter here, the first widget of a matching runtime type wins and later
     * widgets of the same type are ignored. With no configuration or no matching widget, the
     * shared EMPTY instance is returned.
     */
    override val advancedBettingConfiguration: AdvancedBettingConfiguration
        get() = currentConfiguration?.widgets?.find { it is AdvancedBettingConfiguration } as AdvancedBettingConfiguration?
            ?: AdvancedBettingConfiguration.EMPTY

    /**
     * Resolves in three steps: the entry under the sport's customKey, then the "default" entry,
     * then a new SportConfiguration with constructor defaults. If sports holds only "default",
     * that entry is returned for any sport. If the widget is absent, both map lookups
     * short-circuit to null and the constructor default is used. The per-sport getters below
     * repeat this chain.
     */
    override fun getAdvancedBettingSportConfiguration(sportType: Sport): AdvancedBettingConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is AdvancedBettingConfiguration } as AdvancedBettingConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: AdvancedBettingConfiguration.SportConfiguration()
    }

    /**
     * Same chain (customKey, then "default", then constructor defaults), applied to the first
     * AtBatConfiguration widget.
     */
    override fun getAtBatWidgetConfiguration(sportType: Sport): AtBatConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is AtBatConfiguration } as AtBatConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: AtBatConfiguration.SportConfiguration()
    }

    /**
     * Falls back to TutorialConfiguration.empty when there is no configuration or the bet slip has
     * no tutorial.
     */
    override val betSlipTutorialConfig: TutorialConfiguration
        get() = currentConfiguration?.betSlip?.betSlipTutorial ?: TutorialConfiguration.empty

    override val bettingConfiguration: BettingConfiguration
        get() = currentConfiguration?.widgets?.find { it is BettingConfiguration } as BettingConfiguration?
            ?: BettingConfiguration.EMPTY

    override val bettingRecordConfiguration: BettingRecordConfiguration
        get() = currentConfiguration?.widgets?.find { it is BettingRecordConfiguration } as BettingRecordConfiguration?
            ?: BettingRecordConfiguration.EMPTY

    /**
     * Same customKey, "default", constructor-default chain, read from the first
     * BettingRecordConfiguration widget.
     */
    override fun getBettingRecordSportConfiguration(sportType: Sport): BettingRecordConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is BettingRecordConfiguration } as BettingRecordConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: BettingRecordConfiguration.SportConfiguration()
    }

    /**
     * isNextGen chooses which map is searched: nextGenSports or sports. The two maps never fall
     * back into each other. With isNextGen true, a sport listed only in sports gets nextGenSports'
     * "default" entry or, failing that, the constructor default.
     */
    override fun getBioInfoConfiguration(sportType: Sport, isNextGen: Boolean): BioInfoConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is BioInfoConfiguration } as BioInfoConfiguration?
        return if (isNextGen) {
            widgetConfiguration?.nextGenSports?.get(sportType.customKey)
                ?: widgetConfiguration?.nextGenSports?.get("default")
                ?: BioInfoConfiguration.SportConfiguration()
        } else {
            widgetConfiguration?.sports?.get(sportType.customKey)
                ?: widgetConfiguration?.sports?.get("default")
                ?: BioInfoConfiguration.SportConfiguration()
        }
    }

    /**
     * Returns the first column in the sport's list whose id matches exactly. It returns null when
     * there is no configuration, no list under the sport's customKey, or no match. Unlike the
     * widget getters, there is no "default" key fallback here.
     */
    override fun getColumn(id: String, sportType: Sport): StatisticsTableConfiguration.Column? =
        currentConfiguration?.statisticsTableColumns
            ?.get(sportType.customKey)
            ?.find { column -> column.id == id }

    override val commentsEnabled: Publisher<Boolean>
        get() = configurationRepository.commentsEnabled

    override fun getComparativeStatsWidgetConfiguration(
        sportType: Sport,
        statsType: String
    ): ComparativeStatsConfiguration.StatTypeConfiguration {
        // Two-level lookup. The sport entry is resolved through customKey, then "default", then an
        // entry with an empty statsType map.
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is ComparativeStatsConfiguration } as ComparativeStatsConfiguration?
        val sportConfiguration =
            widgetConfiguration?.sports?.get(sportType.customKey)
                ?: widgetConfiguration?.sports?.get("default")
                ?: ComparativeStatsConfiguration.SportConfiguration(emptyMap())
        // The stat type is a plain key lookup, so an unknown statsType yields a
        // StatTypeConfiguration over an empty list even when the sport entry exists.
        return sportConfiguration.statsType[statsType]
            ?: ComparativeStatsConfiguration.StatTypeConfiguration(emptyList())
    }

    /**
     * Forwards to the repository unchanged; this class neither subscribes to the result nor reads
     * its DataState.
     */
    override fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>> {
        return configurationRepository.fetchConfiguration()
    }

    /**
     * Each synchronous accessor in this class goes through this getter, so each call asks the
     * repository again. A null value means no configuration is available and triggers every
     * fallback.
     */
    override val currentConfiguration: Configuration?
        get() = configurationRepository.currentConfiguration

    /**
     * When no widget matches, a new instance with two empty maps and an empty
     * StatisticsTableConfiguration is built on each call.
     */
    override val divisionStandingsWidgetConfiguration: DivisionStandingsConfiguration
        get() = currentConfiguration?.widgets?.find { it is DivisionStandingsConfiguration } as DivisionStandingsConfiguration?
            ?: DivisionStandingsConfiguration(emptyMap(), emptyMap(), StatisticsTableConfiguration())

    /**
     * The last-resort fallback has the literal values true, false, null and null, plus an
     * empty-period text translated at call time. That text uses the scoring summary key, the same
     * one getScoringSummarySportConfiguration uses.
     */
    override fun getGameLogSportConfiguration(sportType: Sport): PerPeriodWidgetConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is GameLogConfiguration } as GameLogConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: PerPeriodWidgetConfiguration.SportConfiguration(
                true,
                false,
                null,
                null,
                i18N.get(KWordTranslation.WIDGET_SCORING_SUMMARY_EMPTY_PERIOD)
            )
    }

    /**
     * For each emitted configuration, gives the configured game status header interval, or 30 000
     * ms when it is unset.
     */
    override val gameStatusEventHeaderRefreshIntervalMs: Publisher<Long>
        get() = configuration.map { extractGameStatusRefreshIntervalMs(it) }

    override val immersiveGameStatusEventHeaderRefreshIntervalMs: Publisher<Long>
        get() = configuration.map {
            // Checks the multi-view interval first, then the regular one, then 30 000 ms. With the
            // multi-view value null and the regular value 15 000, the result is 15 000; with both
            // null, it is 30 000.
            it.durations.multiViewGameStatusEventHeaderRefreshIntervalMs ?: extractGameStatusRefreshIntervalMs(it)
        }

    // 3000 ms when unset (the drawer's own example delay).
    override val immersiveLandscapeDrawerHideDelayMs: Publisher<Long>
        get() = configuration.map { it.durations.immersiveLandscapeDrawerHideDelayMs ?: 3_000L }

    /**
     * Passed through from the repository, as the delegated member would be.
     */
    override val inAppPurchase: Publisher<InAppPurchaseConfiguration>
        get() = configurationRepository.inAppPurchase

    /**
     * Keeps the 30 000 ms default in one place, so the regular and immersive streams agree when
     * the interval is unset.
     */
    private fun extractGameStatusRefreshIntervalMs(configuration: Configuration): Long =
        configuration.durations.gameStatusEventHeaderRefreshIntervalMs ?: 30_000L

    /**
     * A one-time snapshot: false when no configuration is loaded, otherwise the bet slip flag. The
     * flow variant below instead evaluates the flag again for each configuration the Publisher
     * emits.
     */
    override val isBetSlipEnabled: Boolean
        get() = currentConfiguration?.betSlip?.enabled ?: false

    /**
     * Maps each emitted configuration to its bet slip flag, then bridges the reactive Publisher to
     * a coroutine Flow with asFlow. Repeated equal values are not filtered out here.
     */
    override val isBetSlipEnabledFlow: Flow<Boolean>
        get() = configuration
            .map { isBetSlipEnabledFor(it) }
            .asFlow()

    private fun isBetSlipEnabledFor(configuration: Configuration): Boolean =
        configuration.betSlip.enabled

    /**
     * Falls back to the shared EMPTY instance when no LastGamesConfiguration widget exists.
     */
    override val lastGamesConfiguration: LastGamesConfiguration
        get() = currentConfiguration?.widgets?.find { it is LastGamesConfiguration } as LastGamesConfiguration?
            ?: LastGamesConfiguration.EMPTY

    /**
     * Same customKey, "default", constructor-default chain for the leaders widget.
     */
    override fun getLeadersWidgetConfiguration(sportType: Sport): LeadersConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is LeadersConfiguration } as LeadersConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: LeadersConfiguration.SportConfiguration()
    }

    /**
     * Delegates to Configuration.getLeague; null when no configuration is loaded.
     */
    override fun getLeague(sportIdentifier: SportIdentifier?): TeamEntity.League? =
        currentConfiguration?.getLeague(sportIdentifier)

    /**
     * Delegates to Configuration; null when no configuration is loaded.
     */
    override fun getLeagueById(id: String): TeamEntity.League? =
        currentConfiguration?.getLeagueById(id)

    override val legalUrls: Publisher<LegalUrlsConfiguration>
        get() = configurationRepository.legalUrls

    /**
     * A new LocalNotificationsConfiguration with constructor defaults is returned when the section
     * or the configuration is missing.
     */
    override val localNotificationsConfiguration: LocalNotificationsConfiguration
        get() = currentConfiguration?.localNotifications
            ?: LocalNotificationsConfiguration()

    /**
     * Same three-step sport resolution for the match-ups widget.
     */
    override fun getMatchUpsConfiguration(sportType: Sport): MatchUpsConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is MatchUpsConfiguration } as MatchUpsConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: MatchUpsConfiguration.SportConfiguration()
    }

    override val mostProfitableTeamsConfiguration: MostProfitableTeamsConfiguration
        get() = currentConfiguration?.widgets?.find { it is MostProfitableTeamsConfiguration } as MostProfitableTeamsConfiguration?
            ?: MostProfitableTeamsConfiguration.EMPTY

    /**
     * Same three-step sport resolution, read from the first MostProfitableTeamsConfiguration
     * widget.
     */
    override fun getMostProfitableTeamsSportConfiguration(sportType: Sport): MostProfitableTeamsConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is MostProfitableTeamsConfiguration } as MostProfitableTeamsConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: MostProfitableTeamsConfiguration.SportConfiguration()
    }

    override val navigationValue: Publisher<Navigation.Value>
        get() = configurationRepository.navigationValue

    /**
     * Does not consult the configuration. It returns the identifier itself when it is a
     * PlayerIdentifier, and null for any other identifier or for null.
     */
    override fun getPlayer(sportIdentifier: SportIdentifier?): PlayerIdentifier? = sportIdentifier as? PlayerIdentifier

    /**
     * Same three-step sport resolution for the player activity report widget.
     */
    override fun getPlayerActivityReportWidgetConfiguration(sportType: Sport): PlayerActivityReportWidgetConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is PlayerActivityReportWidgetConfiguration } as PlayerActivityReportWidgetConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: PlayerActivityReportWidgetConfiguration.SportConfiguration()
    }

    /**
     * The fallback holds two empty maps and two empty StatisticsTableConfiguration instances,
     * built fresh on each call.
     */
    override val playerCareerWidgetConfiguration: PlayerCareerConfiguration
        get() = currentConfiguration?.widgets?.find { it is PlayerCareerConfiguration } as PlayerCareerConfiguration?
            ?: PlayerCareerConfiguration(emptyMap(), emptyMap(), StatisticsTableConfiguration(), StatisticsTableConfiguration())

    /**
     * Same shape of fallback as the player career widget: two empty maps and two empty tables.
     */
    override val playerGameLogStatsConfiguration: PlayerGameLogConfiguration
        get() = currentConfiguration?.widgets?.find { it is PlayerGameLogConfiguration } as PlayerGameLogConfiguration?
            ?: PlayerGameLogConfiguration(emptyMap(), emptyMap(), StatisticsTableConfiguration(), StatisticsTableConfiguration())

    override val playerPropsConfiguration: PlayerPropsConfiguration
        get() = currentConfiguration?.widgets?.find { it is PlayerPropsConfiguration } as PlayerPropsConfiguration?
            ?: PlayerPropsConfiguration.EMPTY

    /**
     * Same three-step sport resolution, read from the first PlayerPropsConfiguration widget.
     */
    override fun getPlayerPropsSportConfiguration(sportType: Sport): PlayerPropsConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is PlayerPropsConfiguration } as PlayerPropsConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: PlayerPropsConfiguration.SportConfiguration()
    }

    /**
     * Same three-step sport resolution for the player stats widget.
     */
    override fun getPlayerStatsWidgetConfiguration(sportType: Sport): PlayerStatsWidgetConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is PlayerStatsWidgetConfiguration } as PlayerStatsWidgetConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: PlayerStatsWidgetConfiguration.SportConfiguration()
    }

    override val previousMatchupsWidgetConfiguration: PreviousMatchupsConfiguration
        get() = currentConfiguration?.widgets?.find { it is PreviousMatchupsConfiguration } as PreviousMatchupsConfiguration?
            ?: PreviousMatchupsConfiguration.EMPTY

    /**
     * The fallback is built on each call from two empty maps and one empty table, rather than a
     * shared constant.
     */
    override val previousWinnerWidgetConfiguration: PreviousWinnersConfiguration
        get() = currentConfiguration?.widgets?.find { it is PreviousWinnersConfiguration } as PreviousWinnersConfiguration?
            ?: PreviousWinnersConfiguration(emptyMap(), emptyMap(), StatisticsTableConfiguration())

    /**
     * An empty list when there is no configuration or privacy notice section.
     */
    override val privacyNoticeSections: List<PrivacyNoticeSection>
        get() = currentConfiguration?.privacyNotice?.sections ?: emptyList()

    /**
     * Same fallback shape as the previous winners widget.
     */
    override val racingResultsWidgetConfiguration: RacingResultsConfiguration
        get() = currentConfiguration?.widgets?.find { it is RacingResultsConfiguration } as RacingResultsConfiguration?
            ?: RacingResultsConfiguration(emptyMap(), emptyMap(), StatisticsTableConfiguration())

    /**
     * Unlike most per-sport getters, the last-resort fallback is not empty: it holds a single tab
     * with the literal key "score".
     */
    override fun getScoreByPeriodSportConfiguration(sportType: Sport): ScoreByPeriodConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is ScoreByPeriodConfiguration } as ScoreByPeriodConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: ScoreByPeriodConfiguration.SportConfiguration(listOf(ScoreByPeriodConfiguration.SportConfiguration.Tab("score")))
    }

    override fun getScoreboardLeagues(leagues: List<TeamEntity.League>?): ConfigurationUseCase.ScoreboardLeagues {
        // A loaded configuration is needed even when leagues are passed in; without one, the
        // result is an empty ScoreboardLeagues from its no-argument constructor.
        val configuration = currentConfiguration ?: return ConfigurationUseCase.ScoreboardLeagues()
        // Each list is split by useNextGenSportsApi: the first argument gets keys of next-gen
        // leagues, the second the rest. Caller leagues keep their order and duplicates, so two
        // next-gen leagues sharing scoreboard query "q" give ["q", "q"].
        return if (leagues != null) {
            ConfigurationUseCase.ScoreboardLeagues(
                leagues.filter { it.useNextGenSportsApi }.map { getScoreboardKey(it) },
                leagues.filter { !it.useNextGenSportsApi }.map { getScoreboardKey(it) }
            )
        } else {
            // Without caller leagues, only configured leagues flagged displayOnScoreboard are
            // used. distinct() removes repeated keys within each list, so the same two leagues
            // would give ["q"].
            val scoreboardLeague = configuration.leagues.filter { it.displayOnScoreboard }
            ConfigurationUseCase.ScoreboardLeagues(
                scoreboardLeague.filter { it.useNextGenSportsApi }.map { getScoreboardKey(it) }.distinct(),
                scoreboardLeague.filter { !it.useNextGenSportsApi }.map { getScoreboardKey(it) }.distinct()
            )
        }
    }

    // Prefers the CMS scoreboard query, falling back to the league's datacrunch id.
    private fun getScoreboardKey(league: TeamEntity.League) = league.cmsIdentifiers?.scoreboardQuery ?: league.datacrunchId

    /**
     * Same fallback as the game log getter, except for the extra trailing argument false.
     */
    override fun getScoringSummarySportConfiguration(sportType: Sport): PerPeriodWidgetConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is ScoringSummaryConfiguration } as ScoringSummaryConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: PerPeriodWidgetConfiguration.SportConfiguration(
                true,
                false,
                null,
                null,
                i18N.get(KWordTranslation.WIDGET_SCORING_SUMMARY_EMPTY_PERIOD),
                false
            )
    }

    /**
     * Without a configuration or search categories, offers a single TopResults category instead of
     * an empty list.
     */
    override val searchCategories: List<SearchConfiguration.SearchCategory>
        get() = currentConfiguration?.search?.categories ?: listOf(SearchConfiguration.SearchCategory.TopResults())

    /**
     * Same three-step sport resolution, ending in a configuration built from two empty lists.
     */
    override fun getSeasonStatsPerPeriodConfiguration(sportType: Sport): SeasonStatsPerPeriodConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is SeasonStatsPerPeriodConfiguration } as SeasonStatsPerPeriodConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: SeasonStatsPerPeriodConfiguration.SportConfiguration(emptyList(), emptyList())
    }

    override val sponsoredSplash: Publisher<SponsoredSplash>
        get() = configurationRepository.sponsoredSplash

    /**
     * As in the bio info getter, isNextGen selects nextGenSports or sports, and neither map falls
     * back to the other.
     */
    override fun getStandingsWidgetSportConfiguration(
        sportType: Sport,
        isNextGen: Boolean
    ): StandingsConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is StandingsConfiguration } as StandingsConfiguration?
        return if (isNextGen) {
            widgetConfiguration?.nextGenSports?.get(sportType.customKey)
                ?: widgetConfiguration?.nextGenSports?.get("default")
                ?: StandingsConfiguration.SportConfiguration()
        } else {
            widgetConfiguration?.sports?.get(sportType.customKey)
                ?: widgetConfiguration?.sports?.get("default")
                ?: StandingsConfiguration.SportConfiguration()
        }
    }

    /**
     * Same three-step sport resolution for the starting lineup widget.
     */
    override fun getStartingLineupWidgetConfiguration(sportType: Sport): StartingLineupConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is StartingLineupConfiguration } as StartingLineupConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: StartingLineupConfiguration.SportConfiguration()
    }

    /**
     * Same three-step sport resolution for the golf scorecard widget.
     */
    override fun getGolfScorecardWidgetSportConfiguration(sportType: Sport): GolfScorecardConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is GolfScorecardConfiguration } as GolfScorecardConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: GolfScorecardConfiguration.SportConfiguration()
    }

    /**
     * Delegates to Configuration; an empty list when no configuration is loaded.
     */
    override fun getStatisticsTableColumnsByTemplateId(id: String): List<StatisticsTableConfiguration.Column> =
        currentConfiguration?.getStatisticsTableColumnsByTemplateId(id) ?: emptyList()

    /**
     * Maps each plan's SKU to its tier. associate keeps the last plan for a repeated SKU, so plans
     * "a"→1 then "a"→2 give {"a": 2}. An empty map is returned when the configuration or plans are
     * missing.
     */
    override val subscriptionPlanTiers: Map<String, Int>
        get() = currentConfiguration?.inAppPurchase?.subscriptionPlans?.associate { it.productSKU to it.productTier } ?: emptyMap()

    /**
     * Team identifiers try the id first, and only then the league datacrunch id plus competitor
     * id. Player identifiers use the league abbreviation plus competitor id. Any other identifier,
     * including null, yields null.
     */
    override fun getTeam(sportIdentifier: SportIdentifier?): TeamEntity.Team? {
        return if (sportIdentifier is TeamIdentifier) {
            currentConfiguration?.getTeamById(sportIdentifier.id)
                ?: run {
                    // These returns sit inside the inline run block, so they return null from
                    // getTeam itself when the datacrunch id or competitor id is missing.
                    val datacrunchId = sportIdentifier.leagueDatacrunchId ?: return null
                    val competitorId = sportIdentifier.competitorId ?: return null
                    currentConfiguration?.getTeamByLeagueAndCompetitorId(datacrunchId, competitorId.toInt())
                }
        } else if (sportIdentifier is PlayerIdentifier) {
            // Same early null return when the player's league abbreviation or competitor id is
            // missing; the competitor id is converted with toInt() for the lookup.
            val abbreviation = sportIdentifier.leagueAbbreviation ?: return null
            val competitorId = sportIdentifier.competitorId ?: return null
            currentConfiguration?.getTeamByLeagueAbbreviationAndCompetitorId(abbreviation, competitorId.toInt())
        } else {
            null
        }
    }

    override fun getTeamById(id: String): TeamEntity.Team? = currentConfiguration?.getTeamById(id)

    /**
     * Delegates to Configuration with the nullable arguments unchanged; null when no configuration
     * is loaded.
     */
    override fun getTeamByLeagueAndCompetitorId(leagueDatacrunchId: String?, competitorId: Int?): TeamEntity.Team? =
        currentConfiguration?.getTeamByLeagueAndCompetitorId(leagueDatacrunchId, competitorId)

    override fun getTeamLeadersWidgetConfiguration(
        sportType: Sport,
        statsType: String
    ): List<TeamLeadersStatTypeConfiguration> {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is TeamLeadersConfiguration } as TeamLeadersConfiguration?
        val sportConfiguration =
            widgetConfiguration?.sports?.get(sportType.customKey)
                ?: widgetConfiguration?.sports?.get("default")
                ?: TeamLeadersConfiguration.SportConfiguration(emptyMap())
        // A missing statsType, or a sport with neither its own nor a "default" entry, gives an
        // empty list.
        return sportConfiguration.statsType[statsType] ?: emptyList()
    }

    override fun getTeamOrLeague(sportIdentifier: SportIdentifier): TeamEntity? {
        // LeagueIdentifier is tested before TeamIdentifier. Any other identifier returns null
        // here, even one getTeam would resolve, such as a PlayerIdentifier.
        return when (sportIdentifier) {
            is LeagueIdentifier -> getLeague(sportIdentifier)
            is TeamIdentifier -> getTeam(sportIdentifier)
            else -> null
        }
    }

    override fun getTeamOrLeagueById(id: String): TeamEntity? = currentConfiguration?.getTeamOrLeagueById(id)

    override fun getTeamsOrLeagues(dataCrunchIds: List<String>): List<TeamEntity> {
        val configuration = currentConfiguration ?: return emptyList()
        // Ids that don't resolve are dropped, and the rest keep input order and duplicates. With
        // ["a", "x", "a"] and "x" unknown, the result holds two entries for "a".
        return dataCrunchIds.mapNotNull { configuration.getTeamOrLeagueByDatacrunchId(it) }
    }

    override fun getTeamsOrLeaguesByIds(teamIds: List<String>): List<TeamEntity> {
        val configuration = currentConfiguration ?: return emptyList()
        // Same drop-unresolved behaviour as getTeamsOrLeagues, but the lookup is by id instead of
        // datacrunch id.
        return teamIds.mapNotNull { configuration.getTeamOrLeagueById(it) }
    }

    override val tournamentOddsWidgetConfiguration: TournamentOddsConfiguration
        get() = currentConfiguration?.widgets?.find { it is TournamentOddsConfiguration } as TournamentOddsConfiguration?
            ?: TournamentOddsConfiguration.EMPTY

    /**
     * Same three-step sport resolution for the tournament odds widget.
     */
    override fun getTournamentOddsWidgetSportConfiguration(sportType: Sport): TournamentOddsConfiguration.SportConfiguration {
        val widgetConfiguration =
            currentConfiguration?.widgets?.find { it is TournamentOddsConfiguration } as TournamentOddsConfiguration?
        return widgetConfiguration?.sports?.get(sportType.customKey)
            ?: widgetConfiguration?.sports?.get("default")
            ?: TournamentOddsConfiguration.SportConfiguration()
    }

    /**
     * false when the configuration, the account section or the flag is missing.
     */
    override val isAccountLinkingEnabled: Boolean get() =
        currentConfiguration?.account?.accountLinkingEnabled ?: false

    /**
     * A null league is never navigable. Otherwise, a non-empty league template is enough on its
     * own.
     */
    override fun isLeagueNavigable(league: TeamEntity.League?): Boolean {
        if (league == null) return false

        val leagueTemplateId = league.style?.leagueTemplateId
        // The event template counts only for SEASON navigation; for any other navigation type it
        // is ignored.
        val eventTemplateId = if (league.eventNavigationType == TeamEntity.EventNavigationType.SEASON) {
            league.style?.eventTemplateId
        } else {
            null
        }

        // With leagueTemplateId null and eventTemplateId "evt", a SEASON league is navigable and a
        // league with another navigation type is not.
        return !leagueTemplateId.isNullOrEmpty() || !eventTemplateId.isNullOrEmpty()
    }

    override fun isTeamNavigable(team: TeamEntity.Team?): Boolean {
        if (team == null) return false

        // Navigability depends on the team's main league as resolved by the configuration. With no
        // configuration or no main league the result is false; otherwise that league's
        // teamTemplateId must be non-empty.
        val league = currentConfiguration?.getMainLeagueForTeamId(team.id) ?: return false
        return !league.style?.teamTemplateId.isNullOrEmpty()
    }

    override fun setConfiguration(configuration: Configuration) {
        // Forwards to the repository. The getters here see the new value only through the
        // repository's currentConfiguration.
        configurationRepository.setConfiguration(configuration)
    }

    private fun getDefaultMultiplexCollectionUrls(): List<String> {
        val multiplexConfig = currentConfiguration?.multiplex ?: return emptyList()
        // Builds one URL per default collection id, in list order, keeping duplicates. Ids ["1",
        // "2"] with template "c/{collectionId}" give ["c/1", "c/2"], and an empty id list gives an
        // empty list.
        return multiplexConfig.defaultCollectionIds.map { collectionId ->
            multiplexConfig.collectionUrlTemplate.replace("{collectionId}", collectionId)
        }
    }

    companion object
}
