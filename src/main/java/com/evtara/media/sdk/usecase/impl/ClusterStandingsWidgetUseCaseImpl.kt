/*
 * Turns a sport, league id and standings kind into the standings widgets for a cluster page. The
 * standings string is matched to a StandingsType. The league's configuration is looked up, falling
 * back to the "default" entry. The configuration for that type is chosen, and its table URL gets
 * placeholders filled and query parameters appended. A deeplink is derived for the call-to-action.
 * Wildcard standings become several widgets, and every other type becomes at most one. All of them
 * are returned inside WidgetsNavigationData.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.StandingsConfiguration
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.evtara.media.sdk.usecase.ClusterStandingsWidgetUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class ClusterStandingsWidgetUseCaseImpl(
    private val brand: Brand,
    private val configurationUseCase: ConfigurationUseCase,
    private val deepLinkFactory: DeepLinkFactory,
) : ClusterStandingsWidgetUseCase {
    override fun widgetsNavigationData(
        sport: Sport,
        leagueId: String,
        standings: String,
        group: String,
        numberToShow: Int?,
        season: String?,
        seasonType: String?,
        customTitle: String?
    ): WidgetsNavigationData {
        // Matching ignores case against each customKey, so "Division" gives DIVISION. A string
        // like "playoff" falls to UNKNOWN, which selects no configuration and so yields an empty
        // widget list.
        val standingsType = StandingsType.values().find { it.customKey.equals(standings, ignoreCase = true) }
            ?: StandingsType.UNKNOWN

        val standingsConfiguration = configurationUseCase.getStandingsWidgetSportConfiguration(sport, true)

        // A league-specific entry always wins; the DEFAULT_LEAGUE_KEY entry is used only when
        // leagueId has none. If both are missing, every later step sees null and no widgets are
        // built.
        val leagueConfiguration = standingsConfiguration.configurationsByLeague[leagueId]
            ?: standingsConfiguration.configurationsByLeague[DEFAULT_LEAGUE_KEY]

        val statisticsTableConfiguration = leagueConfiguration
            ?.let {
                createStatsTableConfiguration(
                    it,
                    sport,
                    leagueId,
                    standingsType,
                    group,
                    numberToShow,
                    season,
                    seasonType
                )
            }

        // A pageDeeplink set in the table configuration takes precedence over one built from the
        // league. The deeplink stays null when there is no table configuration or the league
        // lookup fails.
        val deeplink = statisticsTableConfiguration?.let { tableConfiguration ->
            tableConfiguration.pageDeeplink
                ?: leagueConfiguration?.let { buildStandingsDeeplink(it, leagueId, standingsType, sport) }
        }

        val callToActionTitle = statisticsTableConfiguration?.callToActionButtonTitle

        // The branch order matters: the null check comes first, so wildcard and single widgets are
        // only built from a non-null table configuration.
        val standingsWidgets = when {
            statisticsTableConfiguration == null -> emptyList()
            standingsType == StandingsType.WILDCARD -> {
                // A wildcard configuration without a count gives one widget. A count of 0 gives an
                // empty list from createStandingsWidgets.
                val tableCount = leagueConfiguration?.wildcardStandingsConfiguration?.tableWidgetsCount ?: 1
                createStandingsWidgets(statisticsTableConfiguration, deeplink, tableCount)
            }
            else -> listOf(createStandingsWidget(statisticsTableConfiguration, deeplink, callToActionTitle))
        }

        return WidgetsNavigationData(
            standingsWidgets,
            sport,
            leagueId,
            EMPTY_EVENT_ID,
            customTitle = customTitle
        )
    }

    /**
     * Each token is replaced literally and wherever it appears. For example,
     * "/{sport}/{league}/{group}" with league "nfl" and group "east" becomes "/<sport
     * key>/nfl/east".
     */
    private fun resolveUrlPlaceholders(url: String, sport: Sport, leagueId: String, group: String): String =
        url.replace("{brand}", brand.code)
            .replace("{group}", group)
            .replace("{league}", leagueId)
            .replace("{sport}", sport.customKey)

    private fun createStatsTableConfiguration(
        statisticsTableConfiguration: StandingsConfiguration.SportConfiguration.Configuration,
        sport: Sport,
        leagueId: String,
        standingsType: StandingsType,
        group: String,
        numberToShow: Int?,
        season: String?,
        seasonType: String?
    ): StatisticsTableConfiguration? {
        // Only url changes in the copy, and a null url stays null. For example,
        // "/standings/{league}" with leagueId "nfl", numberToShow 5, season "s1" and no seasonType
        // becomes "/standings/nfl?numberToShow=5&season=s1", with parameters in the map's
        // insertion order.
        return selectStandingsConfiguration(statisticsTableConfiguration, standingsType, sport)
            ?.statsTableConfiguration
            ?.let { config ->
                config.copy(
                    url = config.url
                        ?.let { resolveUrlPlaceholders(it, sport, leagueId, group) }
                        ?.let { url ->
                            url.appendQueryParams(
                                mapOf(
                                    "numberToShow" to numberToShow?.toString(),
                                    "season" to season,
                                    "seasonType" to seasonType
                                )
                            )
                        }
                )
            }
    }

    /**
     * The league is looked up with an empty first identifier part, and null is returned when no
     * league is found. The sub-page title is null when the standings type selects no
     * configuration.
     */
    private fun buildStandingsDeeplink(
        standingsConfiguration: StandingsConfiguration.SportConfiguration.Configuration,
        leagueId: String,
        standingsType: StandingsType,
        sport: Sport
    ): String? = configurationUseCase.getLeague(LeagueIdentifier("", leagueId))?.let {
        deepLinkFactory.createLeagueStandingsDeepLink(
            it.abbreviation,
            selectStandingsConfiguration(standingsConfiguration, standingsType, sport)?.subPageTitle
        )
    }

    /**
     * LEAGUE only yields a configuration for OLYMPICS, and UNKNOWN never does. Every null result
     * here means no table configuration and therefore no widgets.
     */
    private fun selectStandingsConfiguration(
        statisticsWidgetLeagueConfiguration: StandingsConfiguration.SportConfiguration.Configuration,
        standingsType: StandingsType,
        sport: Sport
    ): StandingsConfiguration.BaseStandingsConfiguration? =
        when (standingsType) {
            StandingsType.CONFERENCE -> statisticsWidgetLeagueConfiguration.conferenceStandingsConfiguration
            StandingsType.DIVISION -> statisticsWidgetLeagueConfiguration.divisionStandingsConfiguration
            StandingsType.WILDCARD -> statisticsWidgetLeagueConfiguration.wildcardStandingsConfiguration
            StandingsType.LEAGUE ->
                when (sport) {
                    Sport.OLYMPICS -> statisticsWidgetLeagueConfiguration.olympicsStandingsConfiguration
                    else -> null
                }
            StandingsType.UNKNOWN -> null
        }

    // Appends the parameters that have a non-blank value as a query string.
    private fun String?.appendQueryParams(params: Map<String, String?>): String? {
        // A null URL or an empty parameter map is returned unchanged.
        if (this == null || params.isEmpty()) return this

        val filledParams = params.filterNot { it.value.isNullOrBlank() }

        if (filledParams.isEmpty()) return this

        // The separator is "&" when the URL already has a query, as in "/t?a=1" giving
        // "/t?a=1&season=s1", and "?" otherwise.
        val queryString = this.plus(if (this.contains("?")) "&" else "?")

        return queryString + filledParams.entries.joinToString("&") { (key, value) -> "$key=$value" }
    }

    /**
     * The call-to-action is enabled exactly when a deeplink exists, and a null groupIndex marks an
     * ungrouped widget.
     */
    private fun createStandingsWidget(
        statsTableConfiguration: StatisticsTableConfiguration,
        widgetDeeplink: String?,
        callToActionButtonTitle: String?
    ): StandingsWidget = StandingsWidget(
        standingsCallToActionEnabled = widgetDeeplink != null,
        standingsCallToActionDeeplink = widgetDeeplink,
        statisticsTableConfigurations = listOf(statsTableConfiguration),
        standingsCallToActionButtonTitle = callToActionButtonTitle,
        groupIndex = null
    )

    /**
     * With tableCount 3, indexes 0, 1 and 2 all share the same table configuration. Only index 2
     * carries the deeplink and an enabled call-to-action, and only when the deeplink is non-null.
     * No button title is passed here.
     */
    private fun createStandingsWidgets(
        statsTableConfiguration: StatisticsTableConfiguration,
        widgetDeeplink: String?,
        tableCount: Int
    ): List<StandingsWidget> =
        (0 until tableCount).map { index ->
            val isLastItem = index == tableCount - 1
            val showCallToAction = widgetDeeplink != null && isLastItem
            val deeplink = if (isLastItem) widgetDeeplink else null
            StandingsWidget(
                standingsCallToActionEnabled = showCallToAction,
                standingsCallToActionDeeplink = deeplink,
                statisticsTableConfigurations = listOf(statsTableConfiguration),
                groupIndex = index
            )
        }

    /**
     * customKey holds the text that widgetsNavigationData compares with the standings argument.
     */
    @Instrumented
    enum class StandingsType(override val customKey: String) : EnumWithCustomKey<String> {
        CONFERENCE("conference"),
        DIVISION("division"),
        WILDCARD("wildcard"),
        LEAGUE("league"),
        UNKNOWN("unknown")
    }

    private companion object {
        /**
         * This is passed as the event id in every WidgetsNavigationData this class returns.
         */
        const val EMPTY_EVENT_ID = ""
        const val DEFAULT_LEAGUE_KEY = "default"
    }
}
