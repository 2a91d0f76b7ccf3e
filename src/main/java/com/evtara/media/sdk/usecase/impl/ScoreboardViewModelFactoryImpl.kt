/*
 * Builds the view models for a scoreboard list: the day or week date picker, date section headers,
 * an empty-list placeholder and one row per game. For a game row, createGameStatusViewModel picks
 * a tap action from the league's navigation type and builds one horizontal highlight strip. It
 * then hands both to a builder chosen by the event's sport type. The injected collaborators are
 * read-only fields passed through to the view models, and the class keeps no mutable state, so its
 * methods can be called in any order. Selection of a date item compares local calendar dates only,
 * never times.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.Colors
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.sports.ScoreboardDateRange
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SportType
import com.evtara.media.sdk.usecase.HighlightButtonVariantUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModelImpl
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModelImpl
import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModelFactory
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.WeekEventDateViewModel
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardSectionViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import korlibs.time.Date
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Registered with Koin as a single shared instance, so every scoreboard uses the same factory and
 * the same collaborators.
 */
@Instrumented
@Single
class ScoreboardViewModelFactoryImpl(
    private val gameStatusUseCases: GameStatusUseCases,
    private val brand: Brand,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val i18N: I18N,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val teamGameViewModelFactory: TeamGameViewModelFactory,
    private val singlePlayerGameViewModelFactory: SinglePlayerGameViewModelFactory,
    private val videoHighlightThumbnailViewModelFactory: VideoHighlightThumbnailViewModelFactory,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    private val dateFormatterFactory: DateFormatterFactory,
    private val highlightButtonVariantUseCase: HighlightButtonVariantUseCase,
) : ScoreboardViewModelFactory {
    /**
     * Highlights are looked up in the event's highlights using this factory's brand as the key,
     * and the event id becomes the strip's comparableId. singlePlayerSport comes from
     * isIndividualSport, so it is true for TENNIS and PLAYER events and false for TEAM.
     */
    private fun createHighlightListViewModel(
        scoreboardEvent: ScoreboardEvent,
        scoreboardListener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        highlightVariant: Flow<ScoreboardConfiguration.HighlightButtonVariant>,
    ) = HorizontalHighlightListViewModelImpl(
        comparableId = scoreboardEvent.event.eventId,
        eventVideoInfos = scoreboardEvent.event.highlights[brand],
        defaultBackgroundColor = Colors.SCORING_SUMMARY_WIDGET_LIGHT_BACKGROUND,
        cellStyle = VideoHighlightItemViewModel.CellStyle.COMPACT,
        videoHighlightThumbnailViewModelFactory = videoHighlightThumbnailViewModelFactory,
        playbackAuthenticationListener = playbackAuthenticationListener,
        highlightListener = scoreboardListener,
        autoPlayActionFactory = autoPlayActionFactory,
        cancellableManager = cancellableManager,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        highLightVariant = highlightVariant,
        singlePlayerSport = isIndividualSport(scoreboardEvent.event.sportType),
    )

    /**
     * Marks the item selected when tz and currentDate fall on the same local calendar day,
     * whatever the time. For example, tz at 23:00 and currentDate at 08:00 on the same local day
     * is selected, while 00:30 on the next day is not.
     */
    private fun createEventDateViewModel(
        tz: DateTimeTz,
        currentDate: DateTimeTz,
        onClick: (ScoreboardTimeFilter) -> Unit,
    ): EventDateViewModel {
        val eventDateViewModel = EventDateViewModelImpl(
            dateTime = tz,
            brand = brand,
            selected = currentDate.local.date == tz.local.date,
        )
        // The action is assigned after construction, as a stream holding one ViewModelAction, and
        // a click reports a Day filter built from this item's own tz, not from currentDate.
        eventDateViewModel.action = just(
            ViewModelAction {
                onClick(ScoreboardTimeFilter.Day(tz))
            },
        )
        return eventDateViewModel
    }

    /**
     * Carries the league's datacrunchId and the event id. Only the TEAM branch of
     * createGameStatusViewModel uses it.
     */
    private fun createNavigationData(scoreboardEvent: ScoreboardEvent) = GameStatusNavigationData(
        leagueDatacrunchId = scoreboardEvent.league.datacrunchId,
        eventId = scoreboardEvent.event.eventId,
    )

    private fun createWeekEventDateViewModel(
        week: ScoreboardEventDatesViewData.EventWeek,
        currentDate: DateTimeTz,
        onClick: (ScoreboardTimeFilter) -> Unit,
    ): WeekEventDateViewModel {
        // Both week bounds are inclusive and compared as local dates. For a week running from day
        // S to day E, a currentDate on S or on E is selected, and one on the day after E is not.
        val isSelected = currentDate.local.date >= week.startDate.local.date && currentDate.local.date <= week.endDate.local.date
        val weekEventDateViewModel = WeekEventDateViewModel(
            week = week,
            brand = brand,
            selected = isSelected,
        )
        // A click reports a Week filter carrying the weekId and both bounds, so the receiver gets
        // the whole range rather than a single day.
        weekEventDateViewModel.action = just(
            ViewModelAction {
                onClick(ScoreboardTimeFilter.Week(week.weekId, week.startDate, week.endDate))
            },
        )
        return weekEventDateViewModel
    }

    /**
     * The date's day start, in its unadjusted local form, is formatted with the localized
     * short-date format, and that text becomes both the header title and the base of its
     * comparableId.
     */
    override fun createDateSectionViewModel(date: Date, prefixComparableId: String?): ListItemViewModel {
        val formatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate)
        val formattedDate = formatter.formatDate(date.dateTimeDayStart.localUnadjusted)
        // A null prefix counts as empty, so prefix "A" with formatted text "B" gives "AB", and no
        // prefix gives just "B". Two headers with the same prefix and the same formatted day get
        // the same id.
        val comparableId = prefixComparableId.orEmpty() + formattedDate
        return TeamScoreboardSectionViewModelImpl(formattedDate, comparableId)
    }

    /**
     * Placeholder row whose text is the translated "no games scheduled" string from i18N.
     */
    override fun createEmptyListItemViewModel(): ListItemViewModel =
        ScoreboardEmptyListItemViewModelImpl(i18N.get(KWordTranslation.SCOREBOARD_NO_GAMES_SCHEDULED))

    override fun createEventDateViewModels(
        dateRange: ScoreboardDateRange,
        eventDates: ScoreboardEventDatesViewData,
        currentDate: DateTimeTz,
        onClick: (ScoreboardTimeFilter) -> Unit,
    ): List<EventDateViewModel> {
        // Returns one view model per entry of eventDays for DAY or of eventWeeks for WEEK, keeping
        // their order. An empty source gives an empty list. Week items go into the same
        // EventDateViewModel list as day items.
        return when (dateRange) {
            ScoreboardDateRange.DAY -> {
                eventDates.eventDays.map { tz ->
                    createEventDateViewModel(tz, currentDate, onClick)
                }
            }
            ScoreboardDateRange.WEEK -> {
                eventDates.eventWeeks.map { week ->
                    createWeekEventDateViewModel(week, currentDate, onClick)
                }
            }
        }
    }

    override fun createGameStatusViewModel(
        scoreboardEvent: ScoreboardEvent,
        scoreboardConfiguration: ScoreboardConfiguration,
        scoreboardListener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        shouldHideMetadata: Boolean,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
        useLeagueAsTitle: Boolean,
    ): ListItemViewModel {
        // The row's tap action follows the league's navigation type. SEASON opens the league
        // season, EVENT opens the event details and NONE gives ViewModelAction.none. With a null
        // scoreboardListener, the SEASON and EVENT actions still exist but do nothing when tapped.
        val showHighlightListViewModel = when (scoreboardEvent.league.eventNavigationType) {
            TeamEntity.EventNavigationType.SEASON -> {
                ViewModelAction { scoreboardListener?.navigateToLeagueSeason(scoreboardEvent) }
            }

            TeamEntity.EventNavigationType.EVENT -> {
                ViewModelAction { scoreboardListener?.navigateToEventDetails(scoreboardEvent) }
            }

            TeamEntity.EventNavigationType.NONE -> {
                ViewModelAction.none
            }
        }
        // The highlight strip is built once here and passed to whichever sport branch runs below,
        // all with the same cancellableManager and the variant flow from
        // highlightButtonVariantUseCase.
        val highlightListViewModel = createHighlightListViewModel(
            scoreboardEvent = scoreboardEvent,
            scoreboardListener = scoreboardListener,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            playbackAuthenticationListener = playbackAuthenticationListener,
            cancellableManager = cancellableManager,
            highlightVariant = highlightButtonVariantUseCase.flow,
        )
        // The league abbreviation prefixes the row title only when useLeagueAsTitle is true.
        // Otherwise the builders receive null.
        val titlePrefix = if (useLeagueAsTitle) {
            scoreboardEvent.league.abbreviation
        } else {
            null
        }

        // The branch is chosen by the event's sportType, and each branch casts the event to the
        // matching sealed subtype. An event whose class does not match its sportType makes the
        // cast throw ClassCastException.
        return when (scoreboardEvent.event.sportType) {
            // Single-player rows always show the projected cut divider. Their identifier is
            // eventDate formatted with FORMAT_DATE, so two rows built for the same event date
            // share an identifier.
            SportType.PLAYER -> {
                singlePlayerGameViewModelFactory.createViewModel(
                    leagueSportType = scoreboardEvent.league.sportType,
                    leagueDatacrunchId = scoreboardEvent.league.datacrunchId,
                    gameStatusEvent = scoreboardEvent.event as SealedGameEventStatus.SealedPlayerEventStatus,
                    action = showHighlightListViewModel,
                    displayProjectedCutDivider = true,
                    horizontalHighlightList = highlightListViewModel,
                    shouldHideMetadata = shouldHideMetadata,
                    identifier = eventDate.format(DateFormat.FORMAT_DATE),
                    titlePrefix = titlePrefix,
                )
            }

            // Team rows use the inline variant with the event date text hidden. They also get the
            // navigation data from createNavigationData and the highlight variant flow.
            SportType.TEAM -> {
                teamGameViewModelFactory.createInlineViewModel(
                    gameStatusEvent = scoreboardEvent.event as SealedGameEventStatus.SealedTeamEventStatus,
                    gameStatusNavigationData = createNavigationData(scoreboardEvent),
                    themeProvider = themeProvider,
                    leagueSportType = scoreboardEvent.league.sportType,
                    highlightListener = scoreboardListener,
                    action = showHighlightListViewModel,
                    highlightVariant = highlightButtonVariantUseCase.flow,
                    horizontalHighlightList = highlightListViewModel,
                    showEventDateText = false,
                    cancellableManager = cancellableManager,
                    titlePrefix = titlePrefix,
                    playbackAuthenticationListener = playbackAuthenticationListener,
                )
            }

            // Tennis rows are built directly rather than through a factory, with light contrast
            // off and the generic team game status use case.
            SportType.TENNIS -> {
                TennisGameViewModelImpl(
                    BaseGameViewModelParams(
                        eventId = scoreboardEvent.event.eventId,
                        leagueDatacrunchId = scoreboardEvent.league.datacrunchId,
                        brand = brand,
                        supportLightContrast = false,
                        userPreferencesUseCase = userPreferencesUseCase,
                        timezoneOffsetProvider = timezoneOffsetProvider,
                        i18N = i18N,
                        horizontalHighlightList = highlightListViewModel,
                        titlePrefix = titlePrefix,
                    ),
                    gameStatusUseCases.genericTeamGameStatusUseCase,
                    scoreboardEvent.event as SealedGameEventStatus.SealedTennisEventStatus,
                    action = showHighlightListViewModel,
                    dateFormatterFactory = dateFormatterFactory,
                )
            }
        }
    }

    /**
     * Only TENNIS and PLAYER count as individual sports, and every other sport type, TEAM
     * included, yields false.
     */
    private fun isIndividualSport(sportType: SportType) = when (sportType) {
        SportType.TENNIS -> true
        SportType.PLAYER -> true
        else -> false
    }
}
