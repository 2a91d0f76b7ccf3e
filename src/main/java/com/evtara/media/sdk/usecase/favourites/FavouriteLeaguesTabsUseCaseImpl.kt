/*
 * Builds the tab strip for managing favourite leagues. The first tab summarises favourite leagues,
 * and it is followed by one tab per league that has teams. The configuration and the default logo
 * type are combined, and each emission rebuilds every tab. All tabs write to and read from the
 * same selectedTab publisher, so choosing one changes the selected state of the others. Favourite
 * counts come from the favourites repository and feed both each tab's count and its accessibility
 * label.
 */
package com.evtara.media.sdk.usecase.favourites

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.FavouritesRepository
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.LeagueTabViewModel
import com.evtara.media.sdk.viewmodel.favourites.components.LeaguesTabViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class FavouriteLeaguesTabsUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val favouritesRepository: FavouritesRepository,
    private val i18N: I18N,
    private val imageProviderUseCase: ImageProviderUseCase
) : FavouriteLeaguesTabsUseCase {

    /**
     * A change to either the configuration or the logo type creates fresh tab view models. The
     * leagues tab always comes first, followed by the league tabs in configuration order.
     */
    override fun buildTabs(
        selectedTab: MutablePublisher<SelectedTab>,
        themeProvider: ThemeProvider
    ): Publisher<List<TextAndIconTabViewModel>> = configurationRepository.configuration
        .safeCombine(themeProvider.defaultLogoType().asPublisher())
        .map { (configuration, logoType) ->
            listOf(createLeaguesTab(configuration, selectedTab)) + createLeagueTabs(
                configuration,
                selectedTab,
                logoType
            )
        }

    private fun createLeaguesTab(
        config: Configuration,
        selectedTab: MutablePublisher<SelectedTab>
    ): LeaguesTabViewModel {
        // Shared because the same count drives both favoriteCount and the accessibility label
        // below.
        val favouriteLeaguesCount = observeFavouriteLeagueCount(config).shared()

        // The title is the upper-cased translation, while the id keeps the translation exactly as
        // returned.
        return LeaguesTabViewModel(titleText = just(i18N.get(KWordTranslation.MANAGE_LEAGUES_LEAGUE_TAB).uppercase()),
            favoriteCount = favouriteLeaguesCount,
            id = i18N.get(KWordTranslation.MANAGE_LEAGUES_LEAGUE_TAB)).apply {
            // Writing here updates every tab's selected mapping, since all tabs observe this same
            // selectedTab publisher.
            action = just(ViewModelAction {
                selectedTab.value = SelectedTab.Leagues
            })
            // True only while the selection is the Leagues value; picking any league tab turns
            // this false.
            selected = selectedTab.map { it == SelectedTab.Leagues }

            accessibilityLabel = favouriteLeaguesCount
                .map { count -> leaguesTabAccessibilityLabel(count) }
        }
    }

    /**
     * Leagues whose teams are null or empty get no tab, so a configuration without such leagues
     * yields only the leagues tab.
     */
    private fun createLeagueTabs(
        config: Configuration,
        selectedTab: MutablePublisher<SelectedTab>,
        logoType: LogoType
    ) = config
        .leagues
        .mapNotNull { league ->
            if (league.teams.isNullOrEmpty()) return@mapNotNull null
            // Created once per league, so the action and the selected check use the same value.
            val selectedLeague = SelectedTab.League(league)
            // Shared so the count and the accessibility label come from one favourites mapping.
            val favouriteTeamCount = observeFavouriteTeamCount(league).shared()
            LeagueTabViewModel(
                league = league,
                favoriteCount = favouriteTeamCount,
                logoType = logoType,
                imageProviderUseCase = imageProviderUseCase
            ).apply {
                action = just(ViewModelAction {
                    selectedTab.value = selectedLeague
                })
                // Compares each new selection against this league's value, so only the tab the
                // user picked reports selected.
                selected = selectedTab.map { it == selectedLeague }
                accessibilityLabel = favouriteTeamCount
                    .map { count -> leagueTabAccessibilityLabel(league, count) }
            }
        }

    /**
     * Uses the same translation key as the leagues-tab label, with the selected count as argument;
     * only the filter value differs, here the league abbreviation.
     */
    private fun leagueTabAccessibilityLabel(
        league: TeamEntity.League,
        numberOfSelectedTeams: Int
    ): String {
        return i18N.t(
            KWordTranslation.MANAGE_LEAGUES_HEADER_ACCESSIBILITY,
            numberOfSelectedTeams,
            "filter" to league.abbreviation
        )
    }

    /**
     * The filter value is the leagues tab title translation, not upper-cased as in the visible
     * title.
     */
    private fun leaguesTabAccessibilityLabel(numberOfSelectedLeagues: Int): String {
        return i18N.t(
            KWordTranslation.MANAGE_LEAGUES_HEADER_ACCESSIBILITY,
            numberOfSelectedLeagues,
            "filter" to i18N.get(KWordTranslation.MANAGE_LEAGUES_LEAGUE_TAB)
        )
    }

    private fun observeFavouriteLeagueCount(config: Configuration): Publisher<Int> {
        return favouritesRepository.favourites
            .map { favourites ->
                val ids = favourites.map { favourite -> favourite.id }
                // Counts configured leagues whose id is among the favourite ids. With favourites
                // [a, x] and leagues [a, b] the result is 1; favourite ids matching no league,
                // such as team ids, are ignored.
                config.leagues.count { league -> ids.contains(league.id) }
            }
    }

    private fun observeFavouriteTeamCount(league: TeamEntity.League): Publisher<Int> {
        return favouritesRepository.favourites
            .map { favourites ->
                val ids = favourites.map { favourite -> favourite.id }
                // Counts this league's team ids that are favourites. With teamIds [t1, t2, t3] and
                // favourites [t2, t3] the result is 2; null teamIds gives 0.
                league.teamIds?.count { id -> ids.contains(id) } ?: 0
            }
    }

    companion object
}
