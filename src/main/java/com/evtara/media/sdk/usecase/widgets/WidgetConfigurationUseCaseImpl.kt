package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.extensions.toArcxpConfiguration
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.WidgetConfigurationUseCase
import com.evtara.media.widgets.model.NWConfiguration
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The home-screen widgets' configuration: the leagues the configuration marks for the native widget,
 * their teams, the top stories alias and the ArcXP settings, with the user's favourites flagged, as
 * the JSON the widgets read back (UserPreferencesRepository.widgetConfiguration).
 */
@Single
class WidgetConfigurationUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    @Named("JSON_CONFIG") private val json: Json,
    private val favouritesUseCase: FavouritesUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
) : WidgetConfigurationUseCase {

    /** Built from the current configuration and favourites, and stored for the widgets. */
    override suspend fun generateWidgetConfiguration(): String =
        generateWidgetConfiguration(
            configurationUseCase.configuration.awaitFirst(),
            favouritesUseCase.favourites.awaitFirst(),
            storeConfiguration = true,
        )

    override fun generateWidgetConfiguration(configuration: Configuration, favourites: List<Favourite>, storeConfiguration: Boolean): String {
        val favouriteIds = favourites.map { it.id }.toSet()
        val leagues = configuration.leagues.filter { it.useAsNativeWidget }
        val teams = leagues.flatMap { league ->
            league.teamIds.orEmpty().mapNotNull { configuration.getTeamById(it) }.map { team ->
                NWConfiguration.NWTeam(
                    competitorId = team.competitorId ?: return@map null,
                    datacrunchId = team.datacrunchId,
                    name = team.fullName,
                    leagueDataCrunchId = league.datacrunchId,
                    logoUrl = team.style?.logo?.url,
                    logoUrlDark = team.style?.logo?.alternateUrl,
                    isFavorite = team.id in favouriteIds,
                )
            }.filterNotNull()
        }
        val widgetConfiguration = NWConfiguration(
            leagues = leagues.map { league ->
                NWConfiguration.NWLeague(
                    datacrunchId = league.datacrunchId,
                    arcxp = league.cmsIdentifiers?.arcxp.orEmpty(),
                    abbreviation = league.abbreviation,
                    sport = league.sportType.customKey,
                    rolloverTime = league.rollOverTime.substringBefore(':').toIntOrNull(),
                    isFavorite = league.id in favouriteIds,
                    isNextGen = league.useNextGenSportsApi,
                    hasNews = league.useAsNativeWidgetNews,
                )
            },
            teams = teams,
            topStoriesCollectionAlias = configuration.nativeWidgetConfiguration?.topStoriesCollectionAlias,
            arcxpConfiguration = configuration.toArcxpConfiguration(),
        )
        return json.encodeToString(NWConfiguration.serializer(), widgetConfiguration).also {
            if (storeConfiguration) userPreferencesUseCase.setWidgetConfiguration(it)
        }
    }
}
