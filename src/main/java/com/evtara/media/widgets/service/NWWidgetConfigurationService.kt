package com.evtara.media.widgets.service

import com.evtara.media.widgets.factory.defaultWidgetConfig
import com.evtara.media.widgets.model.NWConfiguration
import kotlinx.serialization.json.Json

/**
 * Service responsible for parsing and transforming widget configuration data.
 * 
 * This service handles the conversion of raw configuration JSON or structured configuration
 * into UI-ready navigation data. It provides methods for building configuration navigation
 * structures for both game status and news feed widgets.
 */
object NWWidgetConfigurationService {
    
    /**
     * These ids stand in for league ids in the general section. Both items are typed LEAGUE, so
     * anything that reads the id has to tell them apart from real league ids.
     */
    const val NEWS_FEED_ID_TOP_STORIES = "TOP_STORIES"
    const val NEWS_FEED_ID_FAVOURITES = "FAVOURITES"
    
    // Shared parser set up with the widget JSON configuration
    private val widgetJson = Json {
        // One parser instance is reused for all calls, so both string overloads decode with the
        // same settings.
        defaultWidgetConfig()
    }
    
    /**
     * Parses a JSON string and returns game status widget configuration.
     * 
     * @param configurationJson JSON string containing widget configuration
     * @param favouriteSectionTitle Title for the favourites section
     * @return List of navigation data for the game status widget
     */
    fun getGameStatusWidgetConfiguration(
        configurationJson: String?,
        favouriteSectionTitle: String
    ): List<NWNewsConfigurationNavigationData> {
        // A null string yields an empty list, but malformed JSON is not caught: decodeFromString
        // throws and the exception reaches the caller.
        val json = configurationJson?.let {
            widgetJson.decodeFromString(NWConfiguration.serializer(), it)
        }
        
        return json?.let {
            buildGameStatusNavigation(it, favouriteSectionTitle)
        } ?: emptyList()
    }
    
    /**
     * Parses a JSON string and returns news feed widget configuration.
     * 
     * @param configurationJson JSON string containing widget configuration
     * @param generalSectionTitle Title for the general section
     * @param topStoriesItemTitle Title for top stories item
     * @param favouritesItemTitle Title for favourites item
     * @param favouriteSectionTitle Title for the favourites section
     * @param leaguesSectionTitle Title for the leagues section
     * @param includeGeneralSection Whether to include the general section
     * @return List of navigation data for the news feed widget
     */
    fun getNewsFeedWidgetConfiguration(
        configurationJson: String?,
        generalSectionTitle: String,
        topStoriesItemTitle: String,
        favouritesItemTitle: String,
        favouriteSectionTitle: String,
        leaguesSectionTitle: String,
        includeGeneralSection: Boolean
    ): List<NWNewsConfigurationNavigationData> {
        val json = configurationJson?.let {
            widgetJson.decodeFromString(NWConfiguration.serializer(), it)
        }
        
        return json?.let {
            buildNewsFeedNavigation(
                it,
                generalSectionTitle,
                topStoriesItemTitle,
                favouritesItemTitle,
                favouriteSectionTitle,
                leaguesSectionTitle,
                includeGeneralSection
            )
        } ?: emptyList()
    }
    
    /**
     * Builds game status widget configuration navigation from a configuration object.
     * 
     * @param configuration The widget configuration
     * @param favouriteSectionTitle Title for the favourites section
     * @return List of navigation data for the game status widget
     */
    fun getGameStatusWidgetConfiguration(
        configuration: NWConfiguration,
        favouriteSectionTitle: String
    ): List<NWNewsConfigurationNavigationData> {
        // This overload skips JSON parsing, so it cannot fail on bad input. It gives the same
        // result as the string version given the same decoded value.
        return buildGameStatusNavigation(configuration, favouriteSectionTitle)
    }
    
    /**
     * Builds news feed widget configuration navigation from a configuration object.
     * 
     * @param configuration The widget configuration
     * @param generalSectionTitle Title for the general section
     * @param topStoriesItemTitle Title for top stories item
     * @param favouritesItemTitle Title for favourites item
     * @param favouriteSectionTitle Title for the favourites section
     * @param leaguesSectionTitle Title for the leagues section
     * @param includeGeneralSection Whether to include the general section
     * @return List of navigation data for the news feed widget
     */
    fun getNewsFeedWidgetConfiguration(
        configuration: NWConfiguration,
        generalSectionTitle: String,
        topStoriesItemTitle: String,
        favouritesItemTitle: String,
        favouriteSectionTitle: String,
        leaguesSectionTitle: String,
        includeGeneralSection: Boolean
    ): List<NWNewsConfigurationNavigationData> {
        return buildNewsFeedNavigation(
            configuration,
            generalSectionTitle,
            topStoriesItemTitle,
            favouritesItemTitle,
            favouriteSectionTitle,
            leaguesSectionTitle,
            includeGeneralSection
        )
    }
    
    /**
     * Builds game status widget navigation data.
     */
    private fun buildGameStatusNavigation(
        configuration: NWConfiguration,
        favouriteSectionTitle: String
    ): List<NWNewsConfigurationNavigationData> {
        val favouriteSection = createFavouriteSection(configuration, favouriteSectionTitle)
        val teamsSections = createTeamSections(configuration)
        
        // Favourites come first. League sections leave out favourite teams, so no team is listed
        // twice.
        return listOfNotNull(favouriteSection) + teamsSections
    }
    
    /**
     * Builds news feed widget navigation data.
     */
    private fun buildNewsFeedNavigation(
        configuration: NWConfiguration,
        generalSectionTitle: String,
        topStoriesItemTitle: String,
        favouritesItemTitle: String,
        favouriteSectionTitle: String,
        leaguesSectionTitle: String,
        includeGeneralSection: Boolean
    ): List<NWNewsConfigurationNavigationData> {
        val topStoriesAndFavouritesSection = createGeneralSection(
            generalSectionTitle,
            topStoriesItemTitle,
            favouritesItemTitle,
            includeGeneralSection
        )
        
        // The news feed's team ids are its articles' tags, the teams' datacrunch ids.
        val favouriteSection = createFavouriteSection(configuration, favouriteSectionTitle) { it.datacrunchId }
        val leaguesSubsectionWithNews = createLeaguesSection(configuration, leaguesSectionTitle)
        val teamSections = createTeamSectionsForNewsFeed(configuration)
        
        // The order is general, favourites, leagues, then one section per league. The leagues
        // section is never null, so it is always present, even with no items.
        return listOfNotNull(
            topStoriesAndFavouritesSection,
            favouriteSection,
            leaguesSubsectionWithNews
        ) + teamSections
    }
    
    /**
     * Creates the favourite teams section.
     */
    private fun createFavouriteSection(
        configuration: NWConfiguration,
        favouriteSectionTitle: String,
        teamId: (NWConfiguration.NWTeam) -> String = { it.competitorId.toString() }
    ): NWNewsConfigurationNavigationData? {
        // Returns null when no team is a favourite, so the caller drops the whole section instead
        // of showing an empty one.
        return configuration.teams
            .filter { it.isFavorite }
            .map { createTeamSelectable(it, configuration.leagues).copy(identifier = teamId(it)) }
            .sortedBy { it.displayName }
            .takeIf { it.isNotEmpty() }
            ?.let { NWNewsConfigurationNavigationData(favouriteSectionTitle, it) }
    }
    
    /**
     * Creates the general section with top stories and favourites.
     */
    private fun createGeneralSection(
        generalSectionTitle: String,
        topStoriesItemTitle: String,
        favouritesItemTitle: String,
        includeGeneralSection: Boolean
    ): NWNewsConfigurationNavigationData? {
        // When false, the null result is dropped by listOfNotNull in the caller, so no general
        // section appears.
        return if (includeGeneralSection) {
            NWNewsConfigurationNavigationData(
                generalSectionTitle,
                listOf(
                    NWSelectable(
                        NWSelectable.Type.LEAGUE,
                        NEWS_FEED_ID_TOP_STORIES,
                        topStoriesItemTitle,
                        ""
                    ),
                    NWSelectable(
                        NWSelectable.Type.LEAGUE,
                        NEWS_FEED_ID_FAVOURITES,
                        favouritesItemTitle,
                        ""
                    )
                )
            )
        } else {
            null
        }
    }
    
    /**
     * Creates the leagues section for news feed.
     */
    private fun createLeaguesSection(
        configuration: NWConfiguration,
        leaguesSectionTitle: String
    ): NWNewsConfigurationNavigationData {
        // Leagues that are favourites or have no news are left out. The result may be an empty
        // list, but the section is still returned.
        return NWNewsConfigurationNavigationData(
            leaguesSectionTitle,
            configuration.leagues
                .filter { it.hasNews }
                .filter { !it.isFavorite }
                .map { createLeagueSelectable(it) }
                .sortedBy { it.displayName }
        )
    }
    
    /**
     * Creates team sections grouped by league for game status widget.
     */
    private fun createTeamSections(configuration: NWConfiguration): List<NWNewsConfigurationNavigationData> {
        // Sections follow the order of configuration.leagues. A league with no non-favourite teams
        // gives null and is dropped. Teams whose league id matches no league never appear here.
        return configuration.leagues.mapNotNull { league ->
            configuration.teams
                .filter { it.leagueDataCrunchId == league.datacrunchId && !it.isFavorite }
                .map { NWSelectable(NWSelectable.Type.TEAM, it.competitorId.toString(), it.name, it.leagueDataCrunchId) }
                .sortedBy { it.displayName }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    NWNewsConfigurationNavigationData(
                        league.abbreviation.uppercase(),
                        it
                    )
                }
        }
    }
    
    /**
     * Creates team sections grouped by league for news feed widget.
     */
    private fun createTeamSectionsForNewsFeed(configuration: NWConfiguration): List<NWNewsConfigurationNavigationData> {
        // Only leagues with news get team sections. Favourite leagues are not filtered out here,
        // unlike in the leagues section.
        return configuration.leagues
            .filter { it.hasNews }
            .mapNotNull { league ->
                val teamsInLeague = configuration.teams
                    .filter { it.leagueDataCrunchId == league.datacrunchId && !it.isFavorite }
                    .map { NWSelectable(NWSelectable.Type.TEAM, it.datacrunchId, it.name, it.leagueDataCrunchId) }
                    .sortedBy { it.displayName }
                    .takeIf { it.isNotEmpty() }
                
                teamsInLeague?.let {
                    NWNewsConfigurationNavigationData(
                        league.abbreviation.uppercase(),
                        it
                    )
                }
            }
    }
    
    /**
     * Creates a selectable item for a team.
     */
    private fun createTeamSelectable(
        team: NWConfiguration.NWTeam,
        leagues: List<NWConfiguration.NWLeague>
    ): NWSelectable {
        // If several leagues share the datacrunchId, the first one wins. If no league matches, the
        // team keeps its place, with an empty string and null for the league fields.
        val league = leagues.firstOrNull { team.leagueDataCrunchId == it.datacrunchId }
        return NWSelectable(
            NWSelectable.Type.TEAM,
            team.competitorId.toString(),
            team.name,
            league?.datacrunchId ?: "",
            league?.abbreviation?.uppercase()
        )
    }
    
    /**
     * Creates a selectable item for a league.
     */
    private fun createLeagueSelectable(league: NWConfiguration.NWLeague): NWSelectable {
        // The id is arcxp. The sport gets only its first character upper-cased, so "hockey"
        // becomes "Hockey", and an empty sport stays empty.
        return NWSelectable(
            NWSelectable.Type.LEAGUE,
            league.arcxp,
            league.abbreviation.uppercase(),
            league.datacrunchId,
            league.sport.replaceFirstChar { it.titlecase() }
        )
    }
}
