/*
 * Builds a scoreboard feed widget with a title label, a list of game rows, an error panel and a
 * loading indicator, all fed by one retryable stream of game status events. A refresh clock runs
 * only while the widget is visible and the app is in the foreground. Each tick, or each new
 * positive maximum count, starts a repository fetch. The result is trimmed to that count and each
 * event becomes a team or tennis row view model. Error and pending flags from the same stream
 * switch between the list, the error panel and the loading indicator, and the error button calls
 * retry on the stream. A tap on a row reaches the listener as a widget item, or else as a league
 * scores deep link.
 */
package com.evtara.media.sdk.viewmodel.home

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.factories.DeepLinkFactory
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SportType
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.ErrorViewModel
import com.evtara.media.sdk.viewmodel.components.ErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModelImpl
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.createClusterWidgetGameStatusItem
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTime
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

/**
 * Only configurationUseCase, deepLinkFactory and listener are declared as properties, because the
 * private tap-handling methods read them after construction. The other parameters reach the
 * streams through the initializer lambdas that capture them.
 */
@Instrumented
class FeedScoreboardViewModelImpl(
    applicationStatePublisher: ApplicationStatePublisher,
    brand: Brand,
    private val configurationUseCase: ConfigurationUseCase,
    dateFormatterFactory: DateFormatterFactory,
    private val deepLinkFactory: DeepLinkFactory,
    displayTitle: String = DEFAULT_DISPLAY_TITLE,
    eventIdList: List<String>,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    highlightListener: HighlightListener?,
    highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>,
    i18N: I18N,
    isVisible: Publisher<Boolean>,
    league: String,
    private val listener: FeedScoreboardViewModelListener?,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    sport: Sport,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    themeProvider: ThemeProvider,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    userPreferencesUseCase: UserPreferencesUseCase,
    maximumNumberOfEvents: Publisher<Int>
) : MutableViewModel(), FeedScoreboardViewModel {

    /**
     * Fixed arguments handed to every row that this widget builds.
     */
    private companion object Defaults {
        const val DEFAULT_DISPLAY_TITLE = ""
        const val TEAM_GAME_SHOW_EVENT_DATE_TEXT = true
        const val TENNIS_SUPPORT_LIGHT_CONTRAST = false
    }

    /**
     * Shared by every team row, because it is passed to each
     * teamGameViewModelFactory.createInlineViewModel call.
     */
    private val cancellableManager = CancellableManager()

    /**
     * This must be declared above retryableEvents, so that it is initialized before the events
     * factory reads it. switchMap drops the previous clock whenever the interval, the
     * de-duplicated visibility or the app state changes. For example, if the widget is visible and
     * in the foreground, it ticks at once through startWith(0) and then once per interval. After a
     * move to the background, the new clock's ticks are all filtered out.
     */
    private val refreshTicks = configurationUseCase.gameStatusEventHeaderRefreshIntervalMs
        .safeCombine(isVisible.distinctUntilChanged(), applicationStatePublisher)
        .switchMap { (interval, visible, state) ->
            createRefreshPublisher(interval, visible, state)
        }

    /**
     * Zero and negative counts are dropped, and repeats are suppressed so that they do not start a
     * new fetch. For example, 3, 3, 0, 5 passes on only 3 and 5.
     */
    private val positiveMaxEvents = maximumNumberOfEvents
        .filter { it.isPositive() }
        .distinctUntilChanged()

    /**
     * Wraps the whole fetch pipeline so that the error button can call retry on it. The list, the
     * error flag and the pending flag all derive from this one publisher.
     */
    private val retryableEvents = RetryablePublisher {
        createEventsPublisher(
            sportEventsRepositoryMapper = sportEventsRepositoryMapper,
            league = league,
            eventIdList = eventIdList
        )
    }

    /**
     * Starts as false, so the list is shown and the error panel hidden before the first state
     * arrives.
     */
    private val hasError = retryableEvents
        .map { it.isError() }
        .startWith(false)

    /**
     * Drives the loading indicator, which is hidden whenever this emits false.
     */
    private val isPending = retryableEvents
        .map { it.isPending(false) }

    /**
     * The default title is empty, so the label stays hidden unless the caller passes a non-empty
     * title.
     */
    override val title: LabelViewModel = label {
        text = displayTitle.just()
        hidden = displayTitle.isEmpty().just()
    }

    /**
     * When a state carries no value, the list is empty. mapNotNull drops events whose sport type
     * is neither TEAM nor TENNIS. It also drops events whose concrete class does not match the
     * cast in the chosen create method.
     */
    override val items: ListViewModel<GameViewModel> = list<GameViewModel> {
        elements = retryableEvents.map { state ->
            state.value
                ?.mapNotNull { gameStatusEvent ->
                    when (gameStatusEvent.sportType) {
                        SportType.TEAM -> createTeamGameViewModel(
                            teamGameViewModelFactory = teamGameViewModelFactory,
                            gameStatusEvent = gameStatusEvent,
                            league = league,
                            sport = sport,
                            highlightListener = highlightListener,
                            playbackAuthenticationListener = playbackAuthenticationListener,
                            themeProvider = themeProvider,
                            highlightVariant = highlightVariant
                        )
                        SportType.TENNIS -> createTennisGameViewModel(
                            gameStatusEvent = gameStatusEvent,
                            league = league,
                            brand = brand,
                            userPreferencesUseCase = userPreferencesUseCase,
                            timezoneOffsetProvider = timezoneOffsetProvider,
                            i18N = i18N,
                            genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
                            dateFormatterFactory = dateFormatterFactory
                        )
                        else -> null
                    }
                }
                ?: emptyList()
        }
        // The list is hidden while the latest state is an error, and the error panel takes its
        // place.
        hidden = hasError
    }

    /**
     * The reversed flag means the panel shows only while hasError is true. Its button re-runs the
     * fetch pipeline through retry.
     */
    override val error: ErrorViewModel = ErrorViewModelImpl(
        i18N.get(KWordTranslation.ERROR_GAME_STATUS_HEADER_TEXT),
        i18N.get(KWordTranslation.ERROR_GAME_STATUS_HEADER_BUTTON),
        ViewModelAction { retryableEvents.retry() },
        hasError.reverse()
    )

    /**
     * Built on first access. hidden follows the reversed pending flag, so the indicator shows only
     * while a fetch is pending.
     */
    override val loading by lazy {
        MutableLoadingViewModel(
            i18N.get(KWordTranslation.LOADING_TITLE).just()
        ).apply {
            hidden = isPending.reverse()
        }
    }

    /**
     * switchMap starts a fresh fetch on each tick or new count and drops the result of the one
     * before it. The ids are joined with commas, so ["a", "b"] becomes "a,b". distinctUntilChanged
     * suppresses a state equal to the previous one, so an unchanged result on a tick does not
     * rebuild the rows.
     */
    private fun createEventsPublisher(
        sportEventsRepositoryMapper: SportEventsRepositoryMapper,
        league: String,
        eventIdList: List<String>
    ) = refreshTicks.safeCombine(positiveMaxEvents)
        .switchMap { (_, maxEvents) ->
            sportEventsRepositoryMapper.getNextGenEvents(
                league,
                eventIdList.joinToString(","),
                maxEvents
            ).map { gameStatusEventsDataState ->
                gameStatusEventsDataState.mapData {
                    // The repository may return more events than asked for. With 5 events and
                    // maxEvents 3, only the first 3 are kept.
                    it.take(maxEvents)
                }
            }
        }
        .distinctUntilChanged()

    private fun Int.isPositive() = this > 0

    // Ticks only while the scoreboard is visible and the app is in the foreground
    private fun createRefreshPublisher(
        interval: Long,
        visible: Boolean,
        state: ApplicationState
    ) = ClockPublisher(interval).startWith(0L).filter { _ ->
        visible && state == ApplicationState.FOREGROUND
    }.map { DateTime.now() }

    /**
     * The identifier pairs an empty first component with the given id. The method returns null
     * when the configuration has no matching league, and then the tap sends nothing.
     */
    private fun createLeagueDeepLink(leagueId: String): String? {
        val leagueIdentifier = LeagueIdentifier(
            "",
            leagueId
        )
        val league = configurationUseCase.getLeague(leagueIdentifier)
        return league?.let { deepLinkFactory.createLeagueScoresDeepLink(it.abbreviation) }
    }

    /**
     * The structured item is preferred, but only when both it and a listener exist. Otherwise the
     * league deep link is the fallback, and it is delivered only if a listener is present.
     */
    private fun handleScoresWidgetTap(leagueId: String, gameId: String) {
        val item = createClusterWidgetGameStatusItem(configurationUseCase, leagueId, gameId)
        if (item != null && listener != null) {
            listener.didTapOnScoresWidgetItem(item)
        } else {
            createLeagueDeepLink(leagueId)?.let { listener?.didTapOnScoresWidgetItem(it) }
        }
    }

    /**
     * Returns null for events that are not team statuses, so the list drops them.
     */
    private fun createTeamGameViewModel(
        teamGameViewModelFactory: TeamGameViewModelFactory,
        gameStatusEvent: SealedGameEventStatus,
        league: String,
        sport: Sport,
        highlightListener: HighlightListener?,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>
    ): GameViewModel? =
        (gameStatusEvent as? SealedGameEventStatus.SealedTeamEventStatus)?.let {
            // The navigation data and the tap action both carry the same league and event id.
            teamGameViewModelFactory.createInlineViewModel(
                it,
                GameStatusNavigationData(
                    league,
                    it.eventId
                ),
                sport,
                highlightListener,
                playbackAuthenticationListener,
                cancellableManager,
                createTapAction(league, it.eventId),
                TEAM_GAME_SHOW_EVENT_DATE_TEXT,
                themeProvider = themeProvider,
                highlightVariant = highlightVariant
            )
        }

    /**
     * Returns null for events that are not tennis statuses. Tennis rows are built directly here,
     * not through the team factory.
     */
    private fun createTennisGameViewModel(
        gameStatusEvent: SealedGameEventStatus,
        league: String,
        brand: Brand,
        userPreferencesUseCase: UserPreferencesUseCase,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        i18N: I18N,
        genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
        dateFormatterFactory: DateFormatterFactory
    ) = (gameStatusEvent as? SealedGameEventStatus.SealedTennisEventStatus)?.let {
        TennisGameViewModelImpl(
            BaseGameViewModelParams(
                it.eventId,
                league,
                brand,
                TENNIS_SUPPORT_LIGHT_CONTRAST,
                userPreferencesUseCase,
                timezoneOffsetProvider,
                i18N
            ),
            genericTeamGameStatusUseCase,
            it,
            createTapAction(league, it.eventId),
            dateFormatterFactory
        )
    }

    /**
     * Each row gets its own action, which captures that row's league and game ids for
     * handleScoresWidgetTap.
     */
    private fun createTapAction(leagueId: String, gameId: String): ViewModelAction {
        return ViewModelAction { handleScoresWidgetTap(leagueId, gameId) }
    }
}
