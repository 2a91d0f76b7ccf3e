/*
 * Builds the scoreboard list as a publisher: each time the subclass's favourites publisher emits,
 * the league items are rebuilt synchronously and appended to the favourites. Before the league
 * items are built, leagues marked collapsed have their entries emptied and the leagues are
 * reordered to follow an optional sort list. The merged list then goes through
 * uniqueByComparableId. When neither part contains a game and the league part has no section, the
 * favourites are followed by a single empty-state item from the view model factory instead.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.uniqueByComparableId
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

@Instrumented
abstract class BaseScoreboardUseCaseImpl(
    private val viewModelFactory: ScoreboardViewModelFactory,
) {

    /**
     * Returns a publisher, and every emission from it causes getListItems to rebuild the league
     * items and the merged list.
     */
    protected abstract fun getFavouriteListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        cancellableManager: CancellableManager,
        eventDate: DateTimeTz,
    ): Publisher<List<ListItemViewModel>>

    /**
     * Returns a plain list because it runs inside the map callback, once per favourites emission,
     * with the leagues already collapsed and reordered.
     */
    protected abstract fun getLeaguesListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        sectionTappedComparableId: MutablePublisher<String?>,
        leagueDataCrunchId: String? = null,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): List<ListItemViewModel>

    /**
     * When no sectionTappedComparableId is passed, each call creates its own new behavior subject,
     * so separate calls do not share tapped-section state.
     */
    @Suppress("LongParameterList")
    protected fun getListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        listener: ScoreboardListener?,
        changedLeagueCollapsedState: ScoreboardLeagueCollapsedState? = null,
        sortedLeagues: List<TeamEntity.League> = emptyList(),
        sectionTappedComparableId: MutablePublisher<String?> = Publishers.behaviorSubject(),
        leagueDataCrunchId: String? = null,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): Publisher<List<ListItemViewModel>> {
        // Collapsing runs before ordering. Leagues emptied by collapsing keep their keys, so
        // orderByLeagues still finds them and keeps them in position.
        return getFavouriteListItems(
            scoreboard = scoreboard,
            scoreboardConfiguration = scoreboardConfiguration,
            optimizelyEnabled = optimizelyEnabled,
            listener = listener,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            playbackAuthenticationListener = playbackAuthenticationListener,
            themeProvider = themeProvider,
            cancellableManager = cancellableManager,
            eventDate = eventDate
        ).map { favouriteListItems ->
            val leaguesListItems = getLeaguesListItems(
                orderByLeagues(applyCollapsedState(scoreboard, changedLeagueCollapsedState), sortedLeagues),
                scoreboardConfiguration = scoreboardConfiguration,
                optimizelyEnabled,
                listener,
                onUserLocationPermissionRequested,
                playbackAuthenticationListener,
                cancellableManager,
                sectionTappedComparableId,
                leagueDataCrunchId,
                themeProvider,
                eventDate
            )

            // Both of the first two branches give the same merged list. The empty-state item only
            // replaces the league part. For example, favourites [A] with league items that hold no
            // game and no section give [A, empty].
            when {
                favouriteListItems.any(::isGameItem) || leaguesListItems.any(::isGameItem) ->
                    (favouriteListItems + leaguesListItems).uniqueByComparableId()

                leaguesListItems.any(::isSectionItem) ->
                    (favouriteListItems + leaguesListItems).uniqueByComparableId()

                else ->
                    (favouriteListItems + viewModelFactory.createEmptyListItemViewModel()).uniqueByComparableId()
            }
        }
    }

    /**
     * Keeps every league key but maps collapsed leagues to an empty list. A league counts as
     * collapsed only when leaguesState has true for its id, so a null state or a missing id leaves
     * it expanded.
     */
    private fun applyCollapsedState(
        scoreboardData: Scoreboard,
        changedLeagueCollapsedState: ScoreboardLeagueCollapsedState?,
    ): Scoreboard {
        // associateBy keeps the keys in their original iteration order, so any order from the
        // scoreboard is preserved for orderByLeagues.
        val sortedLeagueToLoad = scoreboardData.leagues.keys.associateBy({ it }, {
            val isCollapsed =
                changedLeagueCollapsedState?.leaguesState?.get(it.id) ?: false
            if (isCollapsed) {
                emptyList()
            } else {
                // orEmpty turns a null value for this key into an empty list.
                scoreboardData.leagues[it].orEmpty()
            }
        })
        return scoreboardData.copy(leagues = sortedLeagueToLoad)
    }

    // Reorders the scoreboard leagues to follow sortedLeagues; leagues absent from the scoreboard are skipped.
    private fun orderByLeagues(
        scoreboardData: Scoreboard,
        sortedLeagues: List<TeamEntity.League>,
    ): Scoreboard {
        // With no sort list, the scoreboard is returned unchanged, including leagues that would
        // otherwise be dropped.
        if (sortedLeagues.isEmpty()) {
            return scoreboardData
        }

        // The result holds only leagues listed in sortedLeagues, in that list's order, so
        // scoreboard leagues missing from sortedLeagues are dropped. If a league appears twice, it
        // keeps its first position.
        val sortedScoreboardLeagues = sortedLeagues.mapNotNull { league ->
            league to (scoreboardData.leagues[league] ?: return@mapNotNull null).let { it }
        }.toMap()

        return scoreboardData.copy(leagues = sortedScoreboardLeagues)
    }

    companion object {
        /**
         * Used as function references in the when branches of getListItems to classify merged list
         * items.
         */
        private fun isGameItem(it: ListItemViewModel): Boolean = it is GameViewModel

        private fun isSectionItem(it: ListItemViewModel): Boolean = it is ScoreboardSectionViewModel
    }
}
