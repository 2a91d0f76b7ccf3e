/*
 * Holds the decoded remote app configuration as one serializable data class and offers lookups
 * over its configured leagues, teams, countries and statistics templates. Most lookups scan a list
 * and return the first match in list order. The two datacrunch-id lookups instead go through
 * memoized functions built by makeCachedFunction, which keep results in a map guarded by a
 * ReentrantLock. The composite lookups chain these: a sport identifier resolves to a league, and a
 * league resolves to its teams before one team is matched by competitor id, datacrunch id or id.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.model.configuration.account.AccountConfiguration
import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.model.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.sdk.model.configuration.arcxp.SportsArcxpConfiguration
import com.evtara.media.sdk.model.configuration.article.ArticleConfiguration
import com.evtara.media.sdk.model.configuration.endpoints.EndpointsConfiguration
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.model.configuration.leaguebottomsheet.LeagueBottomSheetConfiguration
import com.evtara.media.sdk.model.configuration.localnotifications.LocalNotificationsConfiguration
import com.evtara.media.sdk.model.configuration.more.MorePageConfiguration
import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfiguration
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.optin.OptInConfiguration
import com.evtara.media.sdk.model.configuration.pelnevel.PelneVelConfiguration
import com.evtara.media.sdk.model.configuration.privacyNotice.PrivacyNoticeConfiguration
import com.evtara.media.sdk.model.configuration.promotion.PromotionPackagesConfiguration
import com.evtara.media.sdk.model.configuration.queryly.QuerylyConfiguration
import com.evtara.media.sdk.model.configuration.search.SearchConfiguration
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.model.configuration.sports.CountryEntity
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueSeasonIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.StatisticsTableColumnsTemplate
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.configuration.sports.TemplateEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsConfiguration
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleConfiguration
import com.evtara.media.sdk.model.configuration.update.ApplicationUpdatesConfiguration
import com.evtara.media.sdk.model.configuration.videoplayerpage.VideoPlayerPageConfiguration
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlin.concurrent.withLock

// Returns the cached value for the key, computing and storing it under the lock on a miss.
private fun <K, V> getOrCompute(
    map: MutableMap<K, V>,
    lock: ReentrantLock,
    fn: (K) -> V,
    key: K
): V =
    map[key] ?: lock.withLock {
        // The second read under the lock keeps two callers that miss at once from both computing
        // and storing the key. A null result is stored but reads back as a miss through the elvis
        // operator, so keys with no match are searched again on every call.
        map[key] ?: fn(key).also { map[key] = it }
    }

/**
 * Wraps fn in a closure that owns its own map and lock, so each call of makeCachedFunction starts
 * an independent cache; entries are never removed, so the cache grows with each distinct key
 * passed in.
 */
internal fun <X, R> makeCachedFunction(fn: (X) -> R): (X) -> R {
    val map = mutableMapOf<X, R>()
    val lock = ReentrantLock()
    return { key ->
        getOrCompute(map, lock, fn, key)
    }
}

/**
 * The app's remote configuration, decoded by ConfigurationOverrideSerializer for this platform and
 * form factor. navigation, scoreboard and optInConfig are required in the data; every other
 * section falls back to the default given here. The lookups find teams, leagues and countries
 * among the configured ones. The sections whose types the SDK keeps internal are internal here.
 */
@Serializable
data class Configuration internal constructor(
    val account: AccountConfiguration? = null,
    val advertisement: AdvertisementConfiguration? = null,
    val analytics: AnalyticsConfiguration? = null,
    val accountWelcomePage: AccountWelcomeConfiguration = AccountWelcomeConfiguration(),
    val legalUrls: LegalUrlsConfiguration.Value? = null,
    val dynamicUrls: DynamicUrlsConfiguration.Value? = null,
    val sponsoredSplash: SponsoredSplash.Value? = null,
    val inAppPurchase: InAppPurchaseConfiguration? = null,
    val navigation: Navigation.Value = Navigation.Value(),
    val onboarding: OnboardingConfiguration? = null,
    val applicationUpdates: ApplicationUpdatesConfiguration? = null,
    val scoreboard: ScoreboardConfiguration = ScoreboardConfiguration(),
    val tvSchedule: TvScheduleConfiguration? = null,
    val optInConfig: OptInConfiguration = OptInConfiguration(),
    val viafoura: ViafouraConfiguration? = null,
    val alertTopics: List<AlertTopicConfiguration> = emptyList(),
    internal val durations: DurationsConfiguration.Value = DurationsConfiguration.Value(),
    val chromecast: ChromecastConfiguration? = null,
    val liveStreamsPath: String? = null,
    val videoPlayerPageConfiguration: VideoPlayerPageConfiguration? = null,
    val sports: List<SportsItem>? = null,
    val teams: List<TeamEntity.Team> = emptyList(),
    val leagues: List<TeamEntity.League> = emptyList(),
    val teamPlaceholderIdentifiers: List<String> = emptyList(),
    val countries: List<CountryEntity> = emptyList(),
    val templates: List<TemplateEntity> = emptyList(),
    val events: List<ShowcasedEvent>? = null,
    val widgets: List<WidgetsConfiguration<*>>? = null,
    val statisticsTableColumnsTemplates: List<StatisticsTableColumnsTemplate>? = null,
    val statisticsTableColumns: Map<String, List<StatisticsTableConfiguration.Column>>? = null,
    val smartId: SmartIdConfiguration? = null,
    val betSlip: BettingSlipConfiguration = BettingSlipConfiguration(),
    val inAppRating: InAppRatingConfiguration? = null,
    val multiplex: MultiplexConfiguration? = null,
    val article: ArticleConfiguration = ArticleConfiguration(),
    val privacyNotice: PrivacyNoticeConfiguration? = null,
    val endpoints: EndpointsConfiguration? = null,
    val appSurveys: List<AppSurveyConfiguration>? = null,
    internal val search: SearchConfiguration = SearchConfiguration(),
    internal val localNotifications: LocalNotificationsConfiguration = LocalNotificationsConfiguration(),
    val promotionPackagesConfiguration: PromotionPackagesConfiguration = PromotionPackagesConfiguration(),
    val notificationDialog: NotificationDialogConfiguration? = null,
    val appUsageTracking: AppUsageTrackingConfiguration? = null,
    val pelneVel: PelneVelConfiguration? = null,
    val morePageConfiguration: MorePageConfiguration = MorePageConfiguration(),
    internal val settingsPageConfiguration: SettingsPageConfiguration = SettingsPageConfiguration(),
    val sportsArcxpConfiguration: SportsArcxpConfiguration = SportsArcxpConfiguration(),
    val queryly: QuerylyConfiguration = QuerylyConfiguration(),
    internal val leagueBottomSheetConfiguration: LeagueBottomSheetConfiguration = LeagueBottomSheetConfiguration(),
    internal val nativeWidgetConfiguration: NativeWidgetConfiguration? = null,
    val immersiveFeatures: ImmersiveFeaturesConfiguration.Value? = null,
) : java.io.Serializable {

    // The datacrunch lookups are the most frequent ones, so their hits are kept.
    @Transient
    @kotlin.jvm.Transient
    private val leagueByDatacrunchId: (String) -> TeamEntity.League? = makeCachedFunction { datacrunchId ->
        leagues.find { datacrunchId.equals(it.datacrunchId, ignoreCase = true) }
    }

    // Marked transient for both kotlinx and Java serialization, so neither cache is written out
    // with the configuration; a copy made with the data class copy function builds fresh caches
    // over its own lists.
    @Transient
    @kotlin.jvm.Transient
    private val teamByDatacrunchId: (String) -> TeamEntity.Team? = makeCachedFunction { datacrunchId ->
        teams.find { datacrunchId.equals(it.datacrunchId, ignoreCase = true) }
    }

    // Datacrunch ids match ignoring case, so "ABC" and "abc" find the same league, but they are
    // cached as separate keys.
    fun getLeagueByDatacrunchId(datacrunchId: String): TeamEntity.League? = leagueByDatacrunchId(datacrunchId)

    // Same case-insensitive, cached search, over the teams list.
    fun getTeamByDatacrunchId(datacrunchId: String): TeamEntity.Team? = teamByDatacrunchId(datacrunchId)

    // Ids compare exactly and case-sensitively, unlike the datacrunch, abbreviation and name
    // lookups, and the result is not cached.
    fun getLeagueById(id: String): TeamEntity.League? = leagues.find { it.id == id }

    // Exact id match over teams, first in list order, not cached.
    fun getTeamById(id: String): TeamEntity.Team? = teams.find { it.id == id }

    // Abbreviations compare ignoring case, so "abc" finds a league abbreviated "ABC".
    fun getLeagueByAbbreviation(abbreviation: String): TeamEntity.League? =
        leagues.find { it.abbreviation.equals(abbreviation, ignoreCase = true) }

    // A league with no cmsIdentifiers, or none for arcxp, never matches, because a string compared
    // to null is not equal.
    fun getLeagueByArcxpTag(arcxpTag: String): TeamEntity.League? =
        leagues.find { arcxpTag.equals(it.cmsIdentifiers?.arcxp, ignoreCase = true) }

    // Same null rule as the arcxp lookup: only leagues that carry a nextGen identifier can match,
    // ignoring case.
    fun getLeagueByNextGenId(nextGenId: String): TeamEntity.League? =
        leagues.find { nextGenId.equals(it.cmsIdentifiers?.nextGen, ignoreCase = true) }

    // Team form of the arcxp lookup, with the same rule that a missing identifier never matches.
    fun getTeamByArcxpTag(arcxpTag: String): TeamEntity.Team? =
        teams.find { arcxpTag.equals(it.cmsIdentifiers?.arcxp, ignoreCase = true) }

    // Full names compare ignoring case; with duplicate names the first team in the list is
    // returned.
    fun getTeamByFullName(fullName: String): TeamEntity.Team? =
        teams.find { it.fullName.equals(fullName, ignoreCase = true) }

    fun getLeagueByFullName(fullName: String): TeamEntity.League? =
        leagues.find { it.fullName.equals(fullName, ignoreCase = true) }

    /** A league wins over a team of the same id. */
    fun getTeamOrLeagueById(id: String): TeamEntity? = getLeagueById(id) ?: getTeamById(id)

    // Leagues are checked first, so a datacrunch id shared by a league and a team resolves to the
    // league.
    fun getTeamOrLeagueByDatacrunchId(datacrunchId: String): TeamEntity? =
        getLeagueByDatacrunchId(datacrunchId) ?: getTeamByDatacrunchId(datacrunchId)

    /** The team's first league that is not a secondary one, else its first league. */
    fun getMainLeagueForTeamId(teamId: String): TeamEntity.League? {
        // Leagues whose teamIds is null are skipped, since a null contains result is not equal to
        // true.
        val teamLeagues = leagues.filter { it.teamIds?.contains(teamId) == true }
        // For example, a team listed in a secondary league A and then a main league B resolves to
        // B; if A is its only league, A is returned; with no league at all, null.
        return teamLeagues.firstOrNull { !it.isSecondaryLeague } ?: teamLeagues.firstOrNull()
    }

    /** A player's league comes from its abbreviation; a team's from the leagues listing it. */
    fun getLeague(sportIdentifier: SportIdentifier?): TeamEntity.League? = when (sportIdentifier) {
        is LeagueIdentifier -> getLeagueByDatacrunchId(sportIdentifier.datacrunchId)
        is LeagueSeasonIdentifier -> getLeagueByDatacrunchId(sportIdentifier.leagueDatacrunchId)
        is TeamIdentifier -> sportIdentifier.leagueDatacrunchId?.let { getLeagueByDatacrunchId(it) }
            ?: getMainLeagueForTeamId(sportIdentifier.id)
        is PlayerIdentifier -> sportIdentifier.leagueAbbreviation?.let { getLeagueByAbbreviation(it) }
        is EventIdentifier -> sportIdentifier.leagueDatacrunchId?.let { getLeagueByDatacrunchId(it) }
            ?: sportIdentifier.leagueAbbr?.let { getLeagueByAbbreviation(it) }
        else -> null
    }

    // A league's embedded teams list is used whenever it is non-null, even when empty; otherwise
    // its teamIds are resolved through getTeamById, and ids with no configured team are dropped.
    private fun TeamEntity.League.teamsOfLeague(): List<TeamEntity.Team> =
        teams ?: teamIds.orEmpty().mapNotNull { getTeamById(it) }

    // A null league datacrunch id, an unknown league, or no team passing hasCompetitorId all give
    // null.
    fun getTeamByLeagueAndCompetitorId(leagueDatacrunchId: String?, competitorId: Int?): TeamEntity.Team? =
        leagueDatacrunchId?.let { getLeagueByDatacrunchId(it) }?.teamsOfLeague()?.find { it.hasCompetitorId(competitorId) }

    // Like the method above, but the league is found by its abbreviation, ignoring case.
    fun getTeamByLeagueAbbreviationAndCompetitorId(abbreviation: String, competitorId: Int?): TeamEntity.Team? =
        getLeagueByAbbreviation(abbreviation)?.teamsOfLeague()?.find { it.hasCompetitorId(competitorId) }

    // Both the league and the team datacrunch ids compare ignoring case; the team is searched only
    // among that league's teams, not the whole teams list.
    fun getTeamByLeagueAndDatacrunchId(leagueDatacrunchId: String, teamDatacrunchId: String): TeamEntity.Team? =
        getLeagueByDatacrunchId(leagueDatacrunchId)?.teamsOfLeague()
            ?.find { teamDatacrunchId.equals(it.datacrunchId, ignoreCase = true) }

    // The league match ignores case, but the team id must match exactly.
    fun getTeamByLeagueDatacrunchAndTeamId(leagueDatacrunchId: String, teamId: String): TeamEntity.Team? =
        getLeagueByDatacrunchId(leagueDatacrunchId)?.teamsOfLeague()?.find { it.id == teamId }

    /** A country is found by its id or its displayed name, in any case. */
    fun getCountryByIdOrName(idOrName: String): CountryEntity? =
        countries.find { it.id.equals(idOrName, ignoreCase = true) || it.displayName.equals(idOrName, ignoreCase = true) }

    // Null when no templates are configured or none has this id; template ids compare exactly.
    fun getStatisticsTableColumnsByTemplateId(id: String): List<StatisticsTableConfiguration.Column>? =
        statisticsTableColumnsTemplates?.find { it.id == id }?.columns

    /** The opt-in section as JSON, the form the opt-in library reads its configuration in. */
    fun getOptinConfigJson(json: Json): String = json.encodeToString(OptInConfiguration.serializer(), optInConfig)

    // Reads the flag from optInConfig, which defaults to a fresh OptInConfiguration when the data
    // has no such section.
    fun isOptInEnabled(): Boolean = optInConfig.enabled

    /** Comments are a Viafoura feature: off when its section is absent. */
    val commentsEnabled: Boolean get() = viafoura?.commentsEnabled ?: false
}
