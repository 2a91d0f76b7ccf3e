/*
 * Builds the data behind a scoreboard screen: the selectable event days and weeks for a league,
 * and the list of item view models shown for a scoreboard. getEventDates fetches the league's
 * schedule through the repository mapper, using a URL built from the current configuration. It
 * combines that schedule with the reactive "today" date and parses date strings into the device's
 * local offset. getScoreboardListItems combines scoreboard values with configuration and analytics
 * context, calls the base class's getListItems, and puts an immersive AR header in front when the
 * league supports it. The favourite and league overrides turn events into game status rows, adding
 * per-day section headers for week-ranged leagues.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.extensions.localDateFromUtc
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.model.configuration.sports.ScoreboardDateRange
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapper
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import io.ktor.http.URLBuilder
import korlibs.time.DateTimeTz
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ScoresUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val scoreboardViewModelFactory: ScoreboardViewModelFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val scoreboardRepositoryMapper: ScoreboardRepositoryMapper,
    dateParserFactory: DateParserFactory,
    private val viewModelFactory: ViewModelFactory,
    private val immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val brand: Brand,
    private val i18N: I18N
) : BaseScoreboardUseCaseImpl(scoreboardViewModelFactory), ScoresUseCase {

    /**
     * Created once at construction and used only by parseDateTimeTz, for schedule days and for
     * week bounds.
     */
    private val dateParser = dateParserFactory.createGenericDateParser()

    /**
     * The league's useNextGenSportsApi flag picks which configured template to use, and
     * league.buildUrlFromTemplate fills it in. Only the encoded path and query are returned, not
     * the scheme or host. If the configuration, its scoreboard section or the chosen URL is null,
     * the result is an empty string.
     */
    private fun buildScheduleUrl(league: TeamEntity.League): String {
        val scheduleUrl = if (league.useNextGenSportsApi) {
            configurationUseCase.currentConfiguration?.scoreboard?.nextGenScheduleUrl
        } else {
            configurationUseCase.currentConfiguration?.scoreboard?.scheduleUrl
        }
        return scheduleUrl?.let {
            URLBuilder(league.buildUrlFromTemplate(scheduleUrl)).apply {
                // Ktor's parameters.set replaces any association value already in the template's
                // query instead of adding a second one.
                league.cmsIdentifiers?.association?.let {
                    parameters.set("association", it)
                }
            }.build().encodedPathAndQuery
        } ?: ""
    }

    /**
     * A null league skips the network path entirely and emits one default
     * ScoreboardEventDatesViewData through just().
     */
    override fun getEventDates(
        todayDate: Publisher<DateTimeTz>,
        rollOverTimeDate: DateTimeTz,
        league: TeamEntity.League?
    ): Publisher<ScoreboardEventDatesViewData> {
        return league?.let {
            // With the mapping below, an error still reaches the combine as a schedule, so the day
            // picker keeps working when the schedule request fails.
            val schedulePublisher = scoreboardRepositoryMapper.getSchedule(buildScheduleUrl(league), league)
                .map { dataState ->
                    // An error still yields its last schedule, or an empty one
                    if (dataState is DataState.Error) {
                        return@map (dataState.value ?: ScoreboardSchedule()).getDataStateValue()
                    }
                    dataState
                }.filterValue()

            // distinctUntilChanged stops a repeated identical "today" from rebuilding the lists.
            // Each emission recomputes both days and weeks from the latest schedule.
            todayDate.distinctUntilChanged().safeCombine(schedulePublisher).map { (today, scoreboardSchedule) ->
                val eventDays = scoreboardSchedule.dates
                    .mapNotNull { dateTimeString ->
                        parseDateTimeTz(dateTimeString)
                    }
                    .plus(today)
                    .plus(rollOverTimeDate)
                    .distinctBy { it.local.date.dateTimeDayStart }
                    .sortedBy { it.local }
                    .toList()

                // Weeks are ordered by their map key read as an integer, so keys "10", "2", "x"
                // come out as "x", "2", "10". A string sort would have put "10" before "2". Keys
                // that are not numbers sort to the front, since sortedBy places null first.
                val eventWeeks = scoreboardSchedule
                    .weeklyCalendar
                    .entries
                    .sortedBy { it.key.toIntOrNull() }
                    .map { it.value }
                    .mapNotNull { weeklyCalendarEntry ->
                        val startDate = parseDateTimeTz(weeklyCalendarEntry.startDate)
                        val endDate = parseDateTimeTz(weeklyCalendarEntry.endDate)
                        // A week is dropped when either bound fails to parse, so eventWeeks can be
                        // shorter than weeklyCalendar.
                        if (startDate != null && endDate != null) {
                            ScoreboardEventDatesViewData.EventWeek(
                                weekId = weeklyCalendarEntry.weekId,
                                startDate = startDate,
                                endDate = endDate,
                                label = weeklyCalendarEntry.localizedLabel[brand]
                            )
                        } else {
                            null
                        }
                    }

                ScoreboardEventDatesViewData(
                    leagueDatacrunchId = league.datacrunchId,
                    eventDays = eventDays,
                    eventWeeks = eventWeeks
                )
            }
        } ?: ScoreboardEventDatesViewData().just()
    }

    override fun getScoreboardListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        leagueDataCrunchId: String,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        analyticsContext: Publisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz
    ): Publisher<List<ListItemViewModel>> {
        // A new list is built whenever the scoreboard value, the configuration or the analytics
        // context emits. switchMap drops the inner publisher from the previous round, so a list
        // built from older inputs stops emitting.
        return data.filterValue().safeCombine(configurationUseCase.configuration, analyticsContext).switchMap { (scoreboard, configuration, context) ->
            val scoreboardConfiguration = configuration.scoreboard
            // Defaults to false when the analytics section or its nested settings are missing from
            // the configuration.
            val optimizelyEnabled = configuration.analytics?.optimizely?.enabled ?: false

            getListItems(
                scoreboard = scoreboard,
                scoreboardConfiguration = scoreboardConfiguration,
                optimizelyEnabled = optimizelyEnabled,
                listener = listener,
                onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                playbackAuthenticationListener = playbackAuthenticationListener,
                cancellableManager = cancellableManager,
                themeProvider = themeProvider,
                leagueDataCrunchId = leagueDataCrunchId,
                eventDate = eventDate
            ).map {
                // The header goes in front only when there are rows, so an empty scoreboard never
                // shows a lone AR header. createArHeaderItems may still add nothing.
                if (it.isNotEmpty()) {
                    createArHeaderItems(
                        scoreboard = scoreboard,
                        leagueDataCrunchId = leagueDataCrunchId,
                        listener = listener,
                        playbackAuthenticationListener = playbackAuthenticationListener,
                        cancellableManager = cancellableManager,
                        analyticsContext = context
                    ) + it
                } else {
                    it
                }
            }
        }
    }

    /**
     * Returns zero or one item. The header's button runs an authentication action for the brand's
     * product SKU codes. Only after that succeeds does it log the AR launch and ask the listener
     * to open the AR player with default navigation data. With a null listener, the analytics
     * event is still sent but no navigation happens.
     */
    private fun createArHeaderItems(
        scoreboard: Scoreboard,
        leagueDataCrunchId: String,
        listener: ScoreboardListener?,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        analyticsContext: AnalyticsContext
    ): List<ListItemViewModel> {
        return if (hasArCompatibleLeague(scoreboard, leagueDataCrunchId)) {
            listOf(
                viewModelFactory.createImmersiveARHeaderViewModel(
                    viewData = immersiveARHeaderUseCase.getImmersiveARViewData(
                        i18N[KWordTranslation.AR_EVENT_HEADER_TITLE],
                        i18N[KWordTranslation.AR_EVENT_HEADER_SUBTITLE],
                        i18N[KWordTranslation.AR_EVENT_HEADER_BUTTON],
                        autoPlayActionFactory.createPlaybackResourceCodesAuthenticationAction(
                            resourceCodes = brand.productSkuValues,
                            playbackAuthenticationListener = playbackAuthenticationListener,
                            cancellableManager = cancellableManager,
                            onAuthenticated = {
                                analyticsUseCase.onLaunchAR(analyticsContext, i18N[KWordTranslation.AR_EVENT_GENERIC_HEADER_BUTTON])
                                listener?.launchARPlayer(ARPlayerNavigationData())
                            }
                        ),
                    ),
                    logoImageResources = ZenvaZoImageResources.FORMULA_ONE,
                    isAREventHidden = true.just(),
                    isWatchButtonHidden = false.just()
                )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Favourite events are grouped by the local day of their GMT date. groupBy keeps the order in
     * which days first appear; it does not sort them. The finished list is wrapped in a
     * single-value publisher.
     */
    protected override fun getFavouriteListItems(
        scoreboard: Scoreboard,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        cancellableManager: CancellableManager,
        eventDate: DateTimeTz
    ): Publisher<List<ListItemViewModel>> {
        return scoreboard.favouriteTeamsEvents.groupBy { it.event.dateGMT?.localDateFromUtc }.flatMap { day ->
            if (day.value.any { it.league.scoreboardDateRange == ScoreboardDateRange.WEEK }) {
                // Favourite sections pass FAVOURITE_COMPARABLE_ID, while league sections below
                // leave it out, so the two kinds of section carry different identifiers.
                listOfNotNull(day.key?.let { scoreboardViewModelFactory.createDateSectionViewModel(it, FAVOURITE_COMPARABLE_ID) }) + day.value.map {
                    scoreboardViewModelFactory.createGameStatusViewModel(
                        scoreboardEvent = it,
                        scoreboardConfiguration = scoreboardConfiguration,
                        listener = listener,
                        onUserLocationPermissionRequested,
                        playbackAuthenticationListener = playbackAuthenticationListener,
                        cancellableManager = cancellableManager,
                        themeProvider = themeProvider,
                        eventDate = eventDate
                    )
                }
            } else {
                day.value.map {
                    scoreboardViewModelFactory.createGameStatusViewModel(
                        scoreboardEvent = it,
                        scoreboardConfiguration = scoreboardConfiguration,
                        listener = listener,
                        onUserLocationPermissionRequested,
                        playbackAuthenticationListener = playbackAuthenticationListener,
                        cancellableManager = cancellableManager,
                        themeProvider = themeProvider,
                        eventDate = eventDate
                    )
                }
            }
        }.just()
    }

    /**
     * A non-null leagueDataCrunchId limits the rows to matching leagues. A null id shows every
     * league in the scoreboard's own order. Week-ranged leagues get a date section before each
     * local day's events, and other leagues get a flat list of events.
     */
    protected override fun getLeaguesListItems(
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
        eventDate: DateTimeTz
    ): List<ListItemViewModel> {
        val leagues = leagueDataCrunchId?.let { safeLeagueDataCrunchId ->
            scoreboard.leagues.filter { it.key.datacrunchId == safeLeagueDataCrunchId }
        } ?: scoreboard.leagues
        return leagues.flatMap {
            if (it.key.scoreboardDateRange == ScoreboardDateRange.WEEK) {
                // The inner "it" shadows the league entry here, so inside this block "it" is an
                // event, not the league.
                it.value.groupBy { it.event.dateGMT?.localDateFromUtc }.flatMap { day ->
                    listOfNotNull(day.key?.let { scoreboardViewModelFactory.createDateSectionViewModel(it) }) + day.value.map {
                        scoreboardViewModelFactory.createGameStatusViewModel(
                            it,
                            scoreboardConfiguration,
                            listener,
                            onUserLocationPermissionRequested,
                            playbackAuthenticationListener,
                            cancellableManager,
                            hasArCompatibleLeague(scoreboard, leagueDataCrunchId ?: ""),
                            themeProvider = themeProvider,
                            eventDate = eventDate
                        )
                    }
                }
            } else {
                it.value.map {
                    scoreboardViewModelFactory.createGameStatusViewModel(
                        it,
                        scoreboardConfiguration,
                        listener,
                        onUserLocationPermissionRequested,
                        playbackAuthenticationListener,
                        cancellableManager,
                        hasArCompatibleLeague(scoreboard, leagueDataCrunchId ?: ""),
                        themeProvider = themeProvider,
                        eventDate = eventDate
                    )
                }
            }
        }
    }

    /**
     * Takes the first league whose datacrunchId matches. The result is false when no league
     * matches or when isARCompatible is not true.
     */
    private fun hasArCompatibleLeague(
        scoreboard: Scoreboard,
        leagueDataCrunchId: String
    ): Boolean {
        return scoreboard.leagues.entries.find {
            it.key.datacrunchId == leagueDataCrunchId
        }?.key?.isARCompatible == true
    }

    private fun parseDateTimeTz(dateStr: String): DateTimeTz? {
        // Returns null when parsing fails. toOffsetUnadjusted keeps the parsed clock time and
        // attaches the device's current offset without converting it. For example, 18:00 with
        // localOffsetMillis of -18000000 stays 18:00, now read at -05:00.
        return dateParser.tryParseDateOrNull(dateStr)?.toOffsetUnadjusted(timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS))
    }

    private companion object {
        @Deprecated(
            message = "This class has been deprecated. Use [ScoreboardDateRange] to determine the correct value.",
            replaceWith = ReplaceWith("FAVOURITE_COMPARABLE_ID + item.eventDate.getLocalDateFromUtc()")
        )
        /**
         * Passed only to favourite date sections, as the comparable id.
         */
        const val FAVOURITE_COMPARABLE_ID = "favourite-"
    }
}
