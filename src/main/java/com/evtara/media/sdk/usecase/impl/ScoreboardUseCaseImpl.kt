/*
 * Turns the repository's per-league game statuses into a Scoreboard, then into list item view
 * models for the favourites section, the collapsible league sections and a broadcast-only list.
 * Most public methods combine the configuration publisher with favourites or user preference
 * publishers, so their results are rebuilt whenever any of those emit. buildScoreboard takes
 * favourite-team events out of their leagues once, so favouriteTeamsEvents and the leagues map
 * never hold the same event, and both are ordered by getStatusRank. League order and collapsed
 * states are stored in UserPreferencesUseCase: resolveLeagueOrder reads the saved order,
 * saveLeagueOrder writes it, and each league title action flips that league's collapsed flag.
 * Roll-over and date-range helpers choose the scoreboard day and the 15 days around it.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.extensions.distinctUntilChangedBy
import com.evtara.media.sdk.extensions.getClosestDateAfter
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.extensions.uniqueByComparableId
import com.evtara.media.sdk.extensions.withPreviousDataStateValue
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase.LeagueWithScoreboardEvents
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.impl.gamestatus.GenericGameStatusUseCaseImpl
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.listButton
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesNavigationData
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import korlibs.time.DateTime
import korlibs.time.DateTimeTz

import kotlin.Pair
import kotlin.time.Duration.Companion.days

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class ScoreboardUseCaseImpl(
    private val brand: Brand,
    private val i18N: I18N,
    private val scoreboardRepositoryMapper: ScoreboardRepositoryMapper,
    private val configurationUseCase: ConfigurationUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val scoreboardListItemUseCase: ScoreboardListItemUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val scoreboardViewModelFactory: ScoreboardViewModelFactory,
    private val dateProvider: DateProvider,
    private val dateParserFactory: DateParserFactory,
    private val genericGameStatusUseCase: GenericGameStatusUseCaseImpl,
) : BaseScoreboardUseCaseImpl(scoreboardViewModelFactory),
    ScoreboardUseCase {
    /**
     * Recomputed from the latest configuration and saved league order each time either one emits.
     * getScoreboardLeaguesOrderPublisher returns this same publisher and getScoreboardListItems
     * combines it, so both see one resolved order.
     */
    private val leaguesOrderPublisher: Publisher<List<TeamEntity.League>> =
        configurationUseCase.configuration
            .safeCombine(
                userPreferencesUseCase.scoreboardLeagueOrderPublisher,
            ).map {
                // it.first is the Configuration and it.second the saved ScoreboardLeagueOrder, in
                // the order they were combined above.
                resolveLeagueOrder(it.first, it.second)
            }

    /**
     * The Flow emits the stored selection as it changes, while getCurrentSelectedLeaguePreference
     * below reads it once and returns it directly.
     */
    override fun getSelectedLeaguePreference(): Flow<String?> = userPreferencesUseCase.selectedLeaguePreference

    override fun getCurrentSelectedLeaguePreference(): String = userPreferencesUseCase.getCurrentSelectedLeaguePreference()

    override fun setSelectedLeaguePreference(filterId: String) {
        userPreferencesUseCase.setSelectedLeaguePreference(filterId)
    }

    /**
     * A new emission of configuration, favourites or favourite ids restarts the chain. switchMap
     * drops the previous repository request, and only the value inside each new DataState is
     * passed through buildScoreboard.
     */
    override fun getScoreboard(
        timeFilter: ScoreboardTimeFilter,
        leagues: List<TeamEntity.League>?,
        url: String?,
    ): Publisher<DataState<Scoreboard, Throwable>> =
        configurationUseCase.configuration
            .safeCombine(
                favouritesUseCase.favourites,
                favouritesUseCase.favouriteDatacrunchIds,
            ).switchMap {
                // The player count comes from the latest configuration. The caller's leagues,
                // which may be null, go to getScoreboardLeagues unchanged, and its result selects
                // what the repository loads.
                scoreboardRepositoryMapper.getScoreboard(
                    url,
                    configurationUseCase.getScoreboardLeagues(leagues),
                    timeFilter,
                    it.first.scoreboard.nbPlayersToDisplay,
                ).mapDataStateValue { scoreboard ->
                    buildScoreboard(
                        scoreboardEntity = scoreboard,
                        favourites = it.second,
                        favouriteDatacrunchIds = it.third,
                        configuration = it.first,
                    )
                }
            }

    /**
     * Picks the day the scoreboard opens on. Until today's roll-over time has passed, the current
     * moment is moved back one day. The time of day is kept in both cases.
     */
    override fun getInitialDateConsideringRollOverTime(rollOverTime: String): DateTimeTz {
        // A string that cannot be parsed gives null, and the roll-over then falls back to 00:00
        // below. Midnight is never later than now on the same day, so the result is then simply
        // now.
        val rollOverTimeDate = dateParserFactory.createDateParser("HH:mm").tryParseDateOrNull(rollOverTime)
        val now = dateProvider.nowLocal()
        // Today's roll-over moment, built from today's local date with the parsed hour and minute.
        // localUnadjusted keeps those wall-clock values as local time and does not shift them by
        // the zone offset, so the .local comparison below compares like with like.
        val latestRollOverTimeOfTheDay =
            DateTime(
                year = now.yearInt,
                month = now.month1,
                day = now.dayOfMonth,
                hour = rollOverTimeDate?.hours ?: 0,
                minute = rollOverTimeDate?.minutes ?: 0,
            ).localUnadjusted
        // Before today's roll-over time, the previous day is still considered current
        return if (latestRollOverTimeOfTheDay.local > now.local) {
            // Example: with roll-over 04:00 at 02:30 local, 04:00 > 02:30, so the same moment one
            // day earlier is returned, still at 02:30.
            now.minus(1.days)
        } else {
            // At 05:00 with the same 04:00 roll-over, or at exactly 04:00, the comparison is false
            // and today is kept.
            now
        }
    }

    /**
     * Adjusts a chosen scoreboard date. Today gets the roll-over rule, and any other date is
     * snapped into the 15-day window built around it.
     */
    override fun getDateConsideringRollOverTime(
        rollOverTime: String,
        date: DateTimeTz,
    ): DateTimeTz {
        // Only local calendar dates are compared. Any date falling on today takes the roll-over
        // path, and its own time of day is then replaced by the current time.
        return if (date.local.date == dateProvider.nowLocal().local.date) {
            getInitialDateConsideringRollOverTime(rollOverTime)
        } else {
            // Other dates are resolved against the window from buildDateRange through
            // getClosestDateAfter. When that yields null, the current local time is used.
            date.getClosestDateAfter(buildDateRange(date)) ?: dateProvider.nowLocal()
        }
    }

    /**
     * Builds league sections once from a fixed scoreboard. Unlike getScoreboardListItems, it does
     * not react to preference changes, and league order is simply the iteration order of
     * scoreboard.leagues.
     */
    override fun getLeaguesListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        sectionTappedComparableId: MutablePublisher<String?>,
        leagueDataCrunchId: String?,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): List<ListItemViewModel> {
        // Each map entry becomes one LeagueWithScoreboardEvents, keeping the map's order, which
        // buildLeagueSections then follows.
        val leagues =
            scoreboard.leagues.map { entry ->
                LeagueWithScoreboardEvents(entry.key, entry.value)
            }
        return buildLeagueSections(
            leagueWithScoreboardEvents = leagues,
            scoreboardConfiguration = scoreboardConfiguration,
            optimizelyEnabled = optimizelyEnabled,
            listener = listener,
            cancellableManager = cancellableManager,
            sectionTappedComparableId = sectionTappedComparableId,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            playbackAuthenticationListener = playbackAuthenticationListener,
            themeProvider = themeProvider,
            eventDate = eventDate,
        )
    }

    /**
     * The scoreboard is fixed for each call, and only the two favourite flags are observed.
     * distinctUntilChanged on the combined pair rebuilds the items only when one of the two flags
     * changes value.
     */
    override fun getFavouriteListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        cancellableManager: CancellableManager,
        eventDate: DateTimeTz,
    ): Publisher<List<ListItemViewModel>> =
        favouritesUseCase.isAnyTeamFavourite.safeCombine(favouritesUseCase.isAnyTeamOrLeagueFavourite)
            .distinctUntilChanged()
            .map {
                // it is the pair (isAnyTeamFavourite, isAnyTeamOrLeagueFavourite) in combine
                // order, which buildFavouriteListItems destructures in that order.
                buildFavouriteListItems(
                    scoreboard = scoreboard,
                    configuration = scoreboardConfiguration,
                    onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                    playbackAuthenticationListener = playbackAuthenticationListener,
                    cancellableManager = cancellableManager,
                    themeProvider = themeProvider,
                    eventDate = eventDate,
                    favoritesPair = it,
                    listener = listener,
                )
            }

    /**
     * filterValue lets through only states that carry a Scoreboard value. Each new scoreboard or
     * configuration rebuilds the whole broadcast list. Collapsed states and league order play no
     * part here.
     */
    override fun getScoreboardBroadcastListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): Publisher<List<ListItemViewModel>> =
        data.filterValue()
            .safeCombine(
                configurationUseCase.configuration,
            ).map { it ->
                buildListItemsFromScoreboard(
                    cancellableManager = cancellableManager,
                    onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                    playerAuthenticationListener = playbackAuthenticationListener,
                    listener = listener,
                    themeProvider = themeProvider,
                    currentDateWithDefaultTimeZone = eventDate,
                    pair = it,
                )
            }

    /**
     * Equal consecutive dates are skipped. Each new date becomes the 15 dates from seven days
     * before it to seven days after it.
     */
    override fun getEventDates(todayDate: Publisher<DateTimeTz>): Publisher<List<DateTimeTz>> {
        return todayDate
            .distinctUntilChanged()
            .map(::buildDateRangeFor)
    }

    /**
     * Rebuilt when the scoreboard value, configuration, collapsed states or resolved league order
     * emit. switchMap drops the previous inner publisher from getListItems, and the final
     * distinctUntilChangedBy compares emissions by their sequence of comparableIds.
     */
    override fun getScoreboardListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        sectionTappedComparableId: MutablePublisher<String?>,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): Publisher<List<ListItemViewModel>> =
        data.filterValue()
            .safeCombine(
                configurationUseCase.configuration,
                userPreferencesUseCase.scoreboardLeagueCollapsedStatePublisher,
                leaguesOrderPublisher,
            ).switchMap {
                // The quadruplet holds (scoreboard, configuration, collapsed states, league order)
                // in the combine order above.
                buildLeaguesListItemsFlow(
                    cancellableManager = cancellableManager,
                    onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                    playerAuthenticationListener = playbackAuthenticationListener,
                    listener = listener,
                    sectionTappedComparableId = sectionTappedComparableId,
                    themeProvider = themeProvider,
                    currentDateWithDefaultTimeZone = eventDate,
                    quadruplet = it,
                )
            }.distinctUntilChangedBy { list -> list.map { it.comparableId } }

    /**
     * Saving waits for one configuration value, read through a Promise tied to cancellableManager.
     * The order is then compared with the default built from that configuration before it is
     * stored.
     */
    override fun setScoreboardLeaguesOrder(
        leagues: List<String>,
        cancellableManager: CancellableManager,
    ) {
        Promise
            .from(
                configurationUseCase.configuration,
                cancellableManager,
            )
            .onSuccess {
                // it is the Configuration delivered by the promise.
                saveLeagueOrder(leagues, it)
            }
    }

    /**
     * Returns the shared field itself, so every subscriber observes the same combined
     * configuration and saved order.
     */
    override fun getScoreboardLeaguesOrderPublisher(): Publisher<List<TeamEntity.League>> = leaguesOrderPublisher

    /**
     * Fetches today's scoreboard for all configured leagues, with no URL, and counts the ongoing
     * games broadcast by this brand. A new configuration restarts the request. States still
     * pending after withPreviousDataStateValue are dropped before the count is read, and a state
     * holding no count maps to 0.
     */
    override fun getCurrentBroadcastGamesCount(): Publisher<Int> =
            configurationUseCase.configuration.switchMap { configuration ->
                scoreboardRepositoryMapper.getScoreboard(
                    null,
                    configurationUseCase.getScoreboardLeagues(null),
                    ScoreboardTimeFilter.Day(DateTimeTz.nowLocal()),
                    configuration.scoreboard.nbPlayersToDisplay,
                ).mapDataStateValue { events -> countOngoingBroadcastGames(events) }
                    .withPreviousDataStateValue()
                    .filter { !it.isPending() }
                    .map { getBroadcastGamesCount(it) }
            }

    /**
     * Produces the favourites block. The section header always comes first, followed by either one
     * game item per favourite-team event or a single placeholder button.
     */
    private fun buildFavouriteListItems(
        scoreboard: Scoreboard,
        configuration: ScoreboardConfiguration,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
        favoritesPair: Pair<Boolean, Boolean>,
        listener: ScoreboardListener?,
    ): List<ListItemViewModel> {
        // anyFavTeam looks at teams only, while anyFavTeamOrLeague also counts favourite leagues.
        // They decide different things below.
        val (anyFavTeam, anyFavTeamOrLeague) = favoritesPair
        // The header's manage link depends on the broader flag, so a user with only favourite
        // leagues still gets the manage link.
        val favouritesSectionViewModel = createFavouritesSectionViewModel(anyFavTeamOrLeague, listener)
        // Favourite events are already sorted by status in buildScoreboard, so this map keeps that
        // order.
        val favoriteTeamsEvents =
            if (scoreboard.favouriteTeamsEvents.isNotEmpty()) {
                scoreboard.favouriteTeamsEvents.map {
                    scoreboardViewModelFactory.createGameStatusViewModel(
                        scoreboardEvent = it,
                        scoreboardConfiguration = configuration,
                        listener = listener,
                        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                        playbackAuthenticationListener = playbackAuthenticationListener,
                        cancellableManager = cancellableManager,
                        themeProvider = themeProvider,
                        eventDate = eventDate,
                    )
                }
            } else {
                // With no favourite events, a user who favourited a team sees the disabled "no
                // favourites" item. Anyone else sees the "add favourites" button, including users
                // with only favourite leagues.
                listOf(
                    if (anyFavTeam) createNoFavouritesItem() else createAddFavouritesItem(listener),
                )
            }
        // Example: two favourite events give three items, the header then both games. No events
        // give two items, the header then one placeholder.
        return listOf(favouritesSectionViewModel) + favoriteTeamsEvents
    }

    /**
     * The value is the Int produced by countOngoingBroadcastGames. A state without a value, or one
     * whose value is not an Int, counts as 0.
     */
    private fun getBroadcastGamesCount(dataState: DataState<*, *>): Int = dataState.value() as? Int ?: 0

    /**
     * Counts over the raw repository map, before buildScoreboard drops unknown leagues and bye
     * events. An event counts once even when several of its stations match, since any stops at the
     * first match.
     */
    private fun countOngoingBroadcastGames(scoreboard: Map<String, List<SealedGameEventStatus>>): Int =
        scoreboard.values.flatten().filter { event ->
            event.status.onGoing &&
                event.eventBroadcastStations.any { broadcastStation ->
                    brand.isBroadcasterOfAtLeastOneOf(broadcastStation.callLetters)
                }
        }.count()

    /**
     * An event is a favourite when any identifier from getFavouriteSeoIdentifiers appears in
     * favouriteDatacrunchIds. An event yielding no identifiers never matches.
     */
    private fun isFavouriteEvent(
        event: ScoreboardEvent,
        favouriteDatacrunchIds: List<String>,
    ): Boolean {
        val seoIds = getFavouriteSeoIdentifiers(event)
        return seoIds.any { it in favouriteDatacrunchIds }
    }

    /**
     * Builds the Scoreboard in three passes: keep known leagues and non-bye events, pull out the
     * favourite events, then order the remaining leagues with favourite leagues first. Events are
     * sorted by status rank in both parts.
     */
    private fun buildScoreboard(
        scoreboardEntity: Map<String, List<SealedGameEventStatus>>,
        favourites: List<Favourite>,
        favouriteDatacrunchIds: List<String>,
        configuration: Configuration,
    ): Scoreboard {
        // Keys whose id has no league in configuration are dropped first, so the !! in mapKeys
        // cannot fail. Bye events are removed, and each remaining status is wrapped with its
        // resolved league.
        val scoreboard =
            scoreboardEntity
                .filterKeys { configuration.getLeagueByDatacrunchId(it) != null }
                .mapKeys { configuration.getLeagueByDatacrunchId(it.key)!! }
                .mapValues { entry ->
                    entry.value
                        .filter { status -> status.status.bye.not() }
                        .map { status -> ScoreboardEvent(entry.key, status) }
                }

        // Favourite events are gathered across all leagues, then sorted by status rank as one
        // list.
        val favouriteTeamsEvents =
            sortEventsByStatus(
                filterFavouriteEvents(
                    leagues = scoreboard,
                    favouriteDatacrunchIds = favouriteDatacrunchIds,
                ),
            )
        // Removes those favourite events from their leagues and orders the remaining leagues
        // before each league's events are sorted.
        val leagues = partitionFavouriteLeagues(scoreboard, favouriteTeamsEvents, favourites)
        // Sorting happens after partitioning, so mapValues keeps the league order
        // partitionFavouriteLeagues returned.
        return Scoreboard(
            favouriteTeamsEvents = favouriteTeamsEvents,
            leagues = leagues.mapValues { sortEventsByStatus(it.value) },
        )
    }

    /**
     * Example: favourites [B, A] and leagues {A, C, B} give {B, A, C}. A league whose events were
     * all favourite-team events is dropped, even if it is itself a favourite. Matching uses
     * equality of ScoreboardEvent values and league ids.
     */
    private fun partitionFavouriteLeagues(
        leagues: Map<TeamEntity.League, List<ScoreboardEvent>>,
        favouriteTeamsEvents: List<ScoreboardEvent>,
        favourites: List<Favourite>,
    ): Map<TeamEntity.League, List<ScoreboardEvent>> {
        // Remove favourite team events from the leagues and drop leagues left empty
        val filteredLeagues =
            leagues.mapValues { entry ->
                entry.value.filterNot { it in favouriteTeamsEvents }
            }.filter { it.value.isNotEmpty() }
        // Favourite leagues first, in the order of the favourites
        val favouriteLeagues =
            filteredLeagues
                .filter { league ->
                    favourites.any { it.id == league.key.id }
                }.toList()
                .sortedWith { firstPair, secondPair ->
                    val firstPosition =
                        favourites
                            .indexOfFirst {
                                it.id == firstPair.first.id
                            }
                    val secondPosition =
                        favourites
                            .indexOfFirst {
                                it.id == secondPair.first.id
                            }
                    // Both positions are at least 0, since the filter above let through only
                    // leagues that match some favourite. The sort therefore follows the position
                    // in the favourites list.
                    firstPosition.compareTo(secondPosition)
                }.toMap()
        // The other leagues follow
        return favouriteLeagues +
            filteredLeagues.filterNot { favouriteLeagues.containsKey(it.key) }
    }

    /**
     * For team events, we return the seo identifiers of the competitors.
     * For tournaments we return the datacrunch id of the league.
     */
    private fun getFavouriteSeoIdentifiers(scoreboardEvent: ScoreboardEvent): List<String> =
        when (scoreboardEvent.event) {
            is SealedGameEventStatus.GameStatusEvent ->
                listOfNotNull(
                    (scoreboardEvent.event.sealedHomeResult as? SealedGameEventStatus.GameStatusEvent.SealedResult.Result)?.competitor?.seoIdentifier,
                    (scoreboardEvent.event.sealedAwayResult as? SealedGameEventStatus.GameStatusEvent.SealedResult.Result)?.competitor?.seoIdentifier,
                )
            is SealedGameEventStatus.NextGenGameStatus ->
                listOfNotNull(
                    scoreboardEvent.event.event.firstResult
                        ?.seoIdentifier,
                    scoreboardEvent.event.event.secondResult
                        ?.seoIdentifier,
                )
            is SealedGameEventStatus.NextGenTournament -> listOf(scoreboardEvent.league.datacrunchId)
        }

    /**
     * Both branches share the translated favourites title. The manage link text and action are
     * added only when a team or league is already a favourite.
     */
    private fun createFavouritesSectionViewModel(
        anyTeamOrLeagueFavourite: Boolean,
        listener: ScoreboardListener?,
    ): ScoreboardSectionViewModel =
        if (anyTeamOrLeagueFavourite) {
            // The deep link runs navigateToManageFavourites with the listener captured here.
            ScoreboardSectionViewModelImpl(
                titleText = i18N.get(KWordTranslation.SCOREBOARD_FAVOURITES),
                brand = brand,
                deepLinkText = i18N.get(KWordTranslation.SCOREBOARD_MANAGE_FAVOURITES),
                deepLinkAction = ViewModelAction { navigateToManageFavourites(listener) },
                genericGameStatusUseCase = genericGameStatusUseCase,
                i18N = i18N,
            )
        } else {
            // No deepLinkText or deepLinkAction is passed, so this header has no manage link.
            ScoreboardSectionViewModelImpl(
                titleText = i18N.get(KWordTranslation.SCOREBOARD_FAVOURITES),
                brand = brand,
                genericGameStatusUseCase = genericGameStatusUseCase,
                i18N = i18N,
            )
        }

    /**
     * sortedWith is stable, so events with the same rank keep their incoming order. Example:
     * [FINAL, IN_PROGRESS, PRE_GAME] sorts to [IN_PROGRESS, FINAL, PRE_GAME] with ranks 0, 3 and
     * 5.
     */
    private fun sortEventsByStatus(events: List<ScoreboardEvent>) = events.sortedWith(::compareEventsByStatus)

    private fun compareEventsByStatus(
        firstEvent: ScoreboardEvent,
        secondEvent: ScoreboardEvent,
    ): Int {
        val statusOrderFirstEvent = getStatusRank(firstEvent.event.status)
        val statusOrderSecondEvent = getStatusRank(secondEvent.event.status)
        // Ranks lie between 0 and 8, so the subtraction cannot overflow, and its sign alone gives
        // the order.
        return statusOrderFirstEvent - statusOrderSecondEvent
    }

    /**
     * An exhaustive when over EventStatus, so adding an enum constant stops compilation until it
     * is given a rank here. Lower ranks are listed first, and every forfeit, vacated, bye, break
     * and unknown status shares the last rank, 8.
     */
    private fun getStatusRank(status: EventStatus) =
        when (status) {
            EventStatus.IN_PROGRESS -> 0
            EventStatus.PERIOD_OVER -> 1
            EventStatus.DELAYED -> 2
            EventStatus.FINAL -> 3
            EventStatus.SUSPENDED -> 4
            EventStatus.PRE_GAME, EventStatus.PRE_QUALIFYING -> 5
            EventStatus.CANCELLED -> 6
            EventStatus.POSTPONED -> 7
            EventStatus.FORFEIT_BY_AWAY,
            EventStatus.FORFEIT_BY_HOME,
            EventStatus.FORFEIT_BY_BOTH,
            EventStatus.FORFEIT_BY_AWAY_CONFERENCE,
            EventStatus.FORFEIT_BY_HOME_CONFERENCE,
            EventStatus.VACATED_BY_BOTH,
            EventStatus.VACATED_BY_AWAY,
            EventStatus.VACATED_BY_HOME,
            EventStatus.FORFEIT_BY_AWAY_VACATED_BY_HOME,
            EventStatus.FORFEIT_BY_HOME_VACATED_BY_AWAY,
            EventStatus.BYE,
            EventStatus.BREAK,
            EventStatus.UNKNOWN,
            EventStatus.NO_CONTEST_FORFEIT_BY_AWAY,
            EventStatus.NO_CONTEST_FORFEIT_BY_HOME, ->
                8
        }

    /**
     * Flattened in the leagues map's iteration order, which the later stable sort keeps among
     * events of equal rank.
     */
    private fun filterFavouriteEvents(
        leagues: Map<TeamEntity.League, List<ScoreboardEvent>>,
        favouriteDatacrunchIds: List<String>,
    ) = leagues.flatMap { it.value }.filter { isFavouriteEvent(it, favouriteDatacrunchIds) }

    /**
     * Shown when a team is favourited but the scoreboard has no favourite events. The button is
     * disabled and has no action.
     */
    private fun createNoFavouritesItem(): ButtonListItemViewModel {
        val text = i18N.get(KWordTranslation.SCOREBOARD_NO_FAVOURITES)
        return listButton(text) {
            this.text = just(text)
            enabled = just(false)
        }
    }

    /**
     * Each league contributes a section header followed by the item list that
     * scoreboardListItemUseCase builds for it. flatMap concatenates these in the input order. The
     * collapsed flag is read from preferences when each header is built.
     */
    private fun buildLeagueSections(
        leagueWithScoreboardEvents: List<LeagueWithScoreboardEvents>,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        sectionTappedComparableId: MutablePublisher<String?>,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ) = leagueWithScoreboardEvents
        .flatMap { leagueView ->
            val title = leagueView.league.fullName.uppercase()
            // The league's own link text wins. Otherwise the translated SEE_ALL text is used.
            val actionTitle = leagueView.league.scoreboardLinkText ?: i18N.get(KWordTranslation.SEE_ALL)
            // The header id joins the uppercased title and the link text. Example: full name "Pro
            // League" with no link text gives "PRO LEAGUE" followed by the SEE_ALL translation.
            // Two leagues with the same name and link text would share an id.
            val collapsableSectionComparableId = title + actionTitle
            scoreboardListItemUseCase.getLeagueListItemsWithSections(
                leagueWithScoreboardEvents = leagueView,
                scoreboardConfiguration = scoreboardConfiguration,
                optimizelyEnabled = optimizelyEnabled,
                section =
                    ScoreboardSectionViewModelImpl(
                        titleText = title,
                        brand = brand,
                        subTitleText = leagueView.league.scoreboardSubtitleText,
                        deepLinkText = actionTitle,
                        deepLinkAction = createLeagueLinkAction(leagueView.league, listener),
                        deepLinkHidden = leagueView.league.displayScoreboardLink.not(),
                        isCollapsedValue = isLeagueCollapsed(leagueView.league.id),
                        comparableId = collapsableSectionComparableId,
                        collapseAction =
                            createLeagueTitleAction(
                                leagueView.league,
                                collapsableSectionComparableId,
                                sectionTappedComparableId,
                            ),
                        styleTheme = if (leagueView.league.isARCompatible) GameViewStyleTheme.AR_COMPATIBLE else GameViewStyleTheme.DEFAULT,
                        gameStatusEvent = leagueView.scoreboardEvents.firstOrNull()?.event,
                        genericGameStatusUseCase = genericGameStatusUseCase,
                        i18N = i18N,
                    ),
                brand = brand,
                listener = listener,
                onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                playbackAuthenticationListener = playbackAuthenticationListener,
                cancellableManager = cancellableManager,
                themeProvider = themeProvider,
                eventDate = eventDate,
            )
        }

    /**
     * Unpacks the (scoreboard, configuration) pair from getScoreboardBroadcastListItems and passes
     * the scoreboard section of the configuration on.
     */
    private fun buildListItemsFromScoreboard(
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playerAuthenticationListener: PlaybackAuthenticationListener,
        listener: ScoreboardListener?,
        themeProvider: ThemeProvider,
        currentDateWithDefaultTimeZone: DateTimeTz,
        pair: Pair<Scoreboard, Configuration>,
    ) = buildBroadcastListItems(
        scoreboard = pair.first,
        scoreboardConfiguration = pair.second.scoreboard,
        cancellableManager = cancellableManager,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        playbackAuthenticationListener = playerAuthenticationListener,
        listener = listener,
        themeProvider = themeProvider,
        eventDate = currentDateWithDefaultTimeZone,
    )

    /**
     * Merges favourite and league events and keeps those this brand broadcasts. They are sorted by
     * GMT start time, then by the brand's first matching call letters, and split into a live group
     * and a past group.
     */
    private fun buildBroadcastListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        listener: ScoreboardListener?,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): List<ListItemViewModel> {
        // Favourite events come first in this list, but the sort below replaces that order.
        val allEvents = listOf(scoreboard.favouriteTeamsEvents, scoreboard.leagues.values.flatten()).flatten()
        // Keep only events broadcast by one of the brand's stations
        val filteredAndSortedEvents =
            allEvents
                .filter { event -> event.event.eventBroadcastStations.any { brand.isBroadcasterOfAtLeastOneOf(it.callLetters) } }
                .sortedWith(
                    compareBy(
                        { it.event.dateGMT },
                        { getFirstBroadcastCallLetters(it) },
                    ),
                )
        // Events that are ongoing, temporarily stopped or not yet started go in the first group,
        // and all others count as finished.
        val (ongoingOrScheduledEvents, finishedEvents) = filteredAndSortedEvents.partition { it.event.status.run { onGoing || temporarilyStopped || notStarted } }

        return buildScoreboardListItems(
            pair = Pair(ongoingOrScheduledEvents, finishedEvents),
            scoreboardConfiguration = scoreboardConfiguration,
            cancellableManager = cancellableManager,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            playbackAuthenticationListener = playbackAuthenticationListener,
            listener = listener,
            themeProvider = themeProvider,
            eventDate = eventDate,
        )
    }

    /**
     * Returns the first call letters the brand broadcasts, or null when none match. It is used as
     * the secondary sort key, so games with the same start time are grouped by station.
     */
    private fun getFirstBroadcastCallLetters(scoreboardEvent: ScoreboardEvent) =
        scoreboardEvent.event.eventBroadcastStations
            .map { it.callLetters }
            .firstOrNull { brand.isBroadcasterOfAtLeastOneOf(it) }

    /**
     * Lays out the broadcast list as: live header, live games, past header, past games. Each
     * header appears only when its group is non-empty. Example: two live games and none finished
     * give [live header, game1, game2].
     */
    private fun buildScoreboardListItems(
        pair: Pair<List<ScoreboardEvent>, List<ScoreboardEvent>>,
        scoreboardConfiguration: ScoreboardConfiguration,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        listener: ScoreboardListener?,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): List<ListItemViewModel> {
        val onAirEvents = pair.first
        val finishedEvents = pair.second

        val bulletin =
            listOfNotNull(
                if (onAirEvents.isNotEmpty()) {
                    ScoreboardSectionViewModelImpl(
                        titleText = i18N.get(KWordTranslation.SCOREBOARD_BROADCAST_LIVE),
                        brand = brand,
                        genericGameStatusUseCase = genericGameStatusUseCase,
                        i18N = i18N,
                    )
                } else {
                    null
                },
            )

        // These view models are built from the live events in pair.first, which are not limited to
        // favourite teams.
        val favoriteTeamsEvents =
            onAirEvents.map {
                scoreboardViewModelFactory.createGameStatusViewModel(
                    scoreboardEvent = it,
                    scoreboardConfiguration = scoreboardConfiguration,
                    listener = listener,
                    onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                    playbackAuthenticationListener = playbackAuthenticationListener,
                    cancellableManager = cancellableManager,
                    themeProvider = themeProvider,
                    eventDate = eventDate,
                )
            }
        val pastBroadcastSection =
            listOfNotNull(
                if (finishedEvents.isNotEmpty()) {
                    ScoreboardSectionViewModelImpl(
                        titleText = i18N.get(KWordTranslation.SCOREBOARD_BROADCAST_PAST),
                        brand = brand,
                        genericGameStatusUseCase = genericGameStatusUseCase,
                        i18N = i18N,
                    )
                } else {
                    null
                },
            )
        // The games in the past group, built the same way as the live ones, in the order they were
        // sorted.
        val allEvents =
            finishedEvents.map {
                scoreboardViewModelFactory.createGameStatusViewModel(
                    scoreboardEvent = it,
                    scoreboardConfiguration = scoreboardConfiguration,
                    listener = listener,
                    onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                    playbackAuthenticationListener = playbackAuthenticationListener,
                    cancellableManager = cancellableManager,
                    themeProvider = themeProvider,
                    eventDate = eventDate,
                )
            }
        // The empty-state item appears only when both groups are empty, so the list is never
        // empty. uniqueByComparableId runs last, over the flattened list.
        return listOf(
            bulletin,
            favoriteTeamsEvents,
            pastBroadcastSection,
            allEvents,
            listOfNotNull(
                if (onAirEvents.isEmpty() && finishedEvents.isEmpty()) {
                    scoreboardViewModelFactory.createEmptyListItemViewModel()
                } else {
                    null
                },
            ),
        ).flatten()
            .uniqueByComparableId()
    }

    /**
     * Returns 15 dates, offset from -7 to +7 whole days from date, each keeping date's time of day
     * and zone. Index 7 is date itself.
     */
    private fun buildDateRange(date: DateTimeTz): List<DateTimeTz> {
        val range = -7..7
        return range.map { date.plus((it.toDouble()).days) }
    }

    /**
     * Example: no saved order, tabs [dc2, dc1], and displayable leagues L1 (dc1), L2 (dc2) and L3,
     * plus a hidden L4, give [L2, L1, L3].
     */
    private fun resolveLeagueOrder(
        configuration: Configuration,
        leagueOrder: ScoreboardLeagueOrder,
    ): List<TeamEntity.League> {
        // A non-empty saved order is used as it stands. Otherwise the configured league tabs are
        // mapped, in order, to the ids of displayable leagues, and tabs with no such league are
        // skipped.
        val order =
            leagueOrder.leaguesOrder.ifEmpty {
                configuration.scoreboard.leagueTabs.mapNotNull { leagueTab ->
                    configuration.leagues
                        .firstOrNull { league ->
                            league.datacrunchId == leagueTab.datacrunchId && league.displayOnScoreboard
                        }?.id
                }
            }.toMutableList()
        // Displayable leagues missing from the order are collected in configuration order, so
        // leagues added to configuration after a saved order still show up, at the end.
        val orderedLeagues =
            configuration.leagues
                .filter {
                    it.displayOnScoreboard &&
                        !order.contains(it.id)
                }.map { it.id }
        order.addAll(orderedLeagues)
        // Ids that match no displayable league, such as a stale saved id or a league now hidden,
        // are dropped here.
        return order.mapNotNull { leagueId ->
            configuration.leagues.firstOrNull { league ->
                league.id == leagueId && league.displayOnScoreboard
            }
        }
    }

    /**
     * No stored entry means expanded. It is read again from preferences on every call, so
     * createLeagueTitleAction sees the value toggleLeagueCollapsed has just written.
     */
    private fun isLeagueCollapsed(leagueId: String): Boolean = userPreferencesUseCase.getScoreboardLeagueCollapsedState().leaguesState[leagueId] ?: false

    /**
     * A league with no stored entry counts as expanded, so its first toggle collapses it. The
     * returned state is saved back with that league's entry flipped.
     */
    private fun toggleLeagueCollapsed(leagueId: String) {
        val leaguesState = userPreferencesUseCase.getScoreboardLeagueCollapsedState()
        val isCollapsed = leaguesState.leaguesState[leagueId] ?: false
        // Adding the pair with + replaces any earlier entry for leagueId and keeps every other
        // league's state.
        userPreferencesUseCase.setScoreboardLeagueCollapsedState(leaguesState.copy(leaguesState = leaguesState.leaguesState + (leagueId to !isCollapsed)))
    }

    /**
     * The flag read from configuration.analytics defaults to false when analytics or any of its
     * parts is absent. Collapsed states and sorted leagues go to getListItems alongside the
     * scoreboard.
     */
    private fun buildLeaguesListItemsFlow(
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playerAuthenticationListener: PlaybackAuthenticationListener,
        listener: ScoreboardListener?,
        sectionTappedComparableId: MutablePublisher<String?>,
        themeProvider: ThemeProvider,
        currentDateWithDefaultTimeZone: DateTimeTz,
        quadruplet: NTuple4<Scoreboard, Configuration, ScoreboardLeagueCollapsedState, List<TeamEntity.League>>,
    ): Publisher<List<ListItemViewModel>> =
        getListItems(
            scoreboard = quadruplet.component1(),
            scoreboardConfiguration = quadruplet.component2().scoreboard,
            optimizelyEnabled = quadruplet.component2().analytics?.optimizely?.enabled ?: false,
            cancellableManager = cancellableManager,
            listener = listener,
            changedLeagueCollapsedState = quadruplet.component3(),
            sortedLeagues = quadruplet.component4(),
            sectionTappedComparableId = sectionTappedComparableId,
            themeProvider = themeProvider,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            playbackAuthenticationListener = playerAuthenticationListener,
            eventDate = currentDateWithDefaultTimeZone,
        )

    /**
     * The tap handler first publishes the tapped header's id, then flips the stored collapsed
     * flag, then reports analytics.
     */
    private fun createLeagueTitleAction(
        league: TeamEntity.League,
        sectionComparableId: String,
        sectionTappedComparableId: MutablePublisher<String?>,
    ) = ViewModelAction {
        sectionTappedComparableId.value = sectionComparableId
        toggleLeagueCollapsed(league.id)
        // collapsed is read after the toggle, so analytics receives the league's new state.
        analyticsUseCase.onScoreboardLeagueTitleTapped(
            analyticsContext = AnalyticsContext.CommonActionContext("stats"),
            league = league,
            collapsed = isLeagueCollapsed(league.id),
        )
    }

    /**
     * Needs a non-null listener to navigate, since a tap with a null listener does nothing.
     */
    private fun createLeagueLinkAction(
        league: TeamEntity.League,
        listener: ScoreboardListener?,
    ) = ViewModelAction {
        // The league's configured link location wins. Otherwise a link is built from the brand
        // code and the league abbreviation.
        listener?.navigateToDeepLink(
            league.scoreboardLinkLocation ?: buildLeagueDeepLink(league.abbreviation),
        )
    }

    private fun buildLeagueDeepLink(leagueAbbreviation: String): String = "${brand.code}://app/league/$leagueAbbreviation"

    /**
     * The navigation data is passed as a JSON string encoded with the shared navigation
     * serializer, not as an object.
     */
    private fun navigateToManageFavourites(listener: ScoreboardListener?) {
        listener?.navigateToManageFavourites(
            JsonParserFactory.navigation.encodeToString(
                ManageFavouritesNavigationData.serializer(),
                ManageFavouritesNavigationData(false),
            ),
        )
    }

    /**
     * Shown when there are no favourite events and no favourite team. The button is enabled, and
     * its action opens manage favourites through the captured listener.
     */
    private fun createAddFavouritesItem(listener: ScoreboardListener?): ButtonListItemViewModel {
        val text = i18N.get(KWordTranslation.SCOREBOARD_ADD_FAVOURITES)
        return listButton(text,) {
            this.text = just(text)
            action = just(ViewModelAction { navigateToManageFavourites(listener) })
        }
    }

    /**
     * Wrapper that getEventDates passes to map as a function reference.
     */
    private fun buildDateRangeFor(value: DateTimeTz): List<DateTimeTz> = buildDateRange(value)

    /**
     * An order equal to the default order that resolveLeagueOrder builds from configuration is
     * stored as an empty list. resolveLeagueOrder then treats it as "no saved order" and rebuilds
     * the order from configuration. Any other order is stored as a new list copied from leagues.
     */
    private fun saveLeagueOrder(
        leagues: List<String>,
        configuration: Configuration,
    ) = userPreferencesUseCase.setScoreboardOrder(
        ScoreboardLeagueOrder(
            if (leagues == resolveLeagueOrder(configuration, ScoreboardLeagueOrder(emptyList())).map { it.id }) emptyList() else leagues.map { it },
        ),
    )

    companion object
}
