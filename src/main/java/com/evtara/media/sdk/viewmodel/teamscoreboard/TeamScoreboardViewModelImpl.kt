package com.evtara.media.sdk.viewmodel.teamscoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.impl.teamscoreboard.TeamScoreboardItem
import com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardEventGroupData
import com.evtara.media.sdk.usecase.teamscoreboard.TeamScoreboardUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardBlankGameViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.YearMonthEventDateViewModelImpl
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.YearMonth
import org.reactivestreams.Publisher

/**
 * Scoreboard of one team's schedule: one date button per month that has games, and the games of the selected month
 * laid out by day in as many columns as the screen sets (a row of day headers, then rows of games, blanks filling in).
 */
@Instrumented
internal class TeamScoreboardViewModelImpl(
    private val listener: ScoreboardListener,
    private val navigationData: TeamSectionsNavigationData,
    private val teamScoreboardUseCase: TeamScoreboardUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand,
    private val dateProvider: DateProvider,
    private val onUserLocationPermissionRequested: Publisher<Boolean>,
    private val playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val scoreboardViewModelFactory: ScoreboardViewModelFactory,
    private val themeProvider: ThemeProvider,
) : MutableViewModel(), TeamScoreboardViewModel {

    override val eventListColumnCountPublisher: BehaviorSubject<Int> = Publishers.behaviorSubject(1)

    /**
     * The month the user picked, as yearInt * 12 + month1; NO_MONTH_PICKED until a month is tapped, which shows the default
     * month. (A subject holding null would publish nothing.)
     */
    private val pickedYearMonth: BehaviorSubject<Int> = Publishers.behaviorSubject(NO_MONTH_PICKED)

    private val data: IRetryablePublisher<DataState<NextGenScheduleResponse, Throwable>> = RetryablePublisher {
        teamScoreboardUseCase.getSchedule(navigationData.url, navigationData.competitorId, navigationData.leagueDatacrunchId).shared()
    }

    /**
     * The schedule's games by month, in calendar order.
     */
    private val monthGroups: Publisher<List<TeamScoreboardEventGroupData>> = data.filterValue().map { schedule ->
        teamScoreboardUseCase.getScoreboardDataGroupedByYearMonth(schedule).sortedBy { it.yearMonth.order() }
    }

    /**
     * The picked month while it has games, else the current month, else the first month to come, else the last month
     * of the schedule; null when the schedule has no game.
     */
    private val selectedGroup: Publisher<TeamScoreboardEventGroupData?> = monthGroups.safeCombine(pickedYearMonth).map { (groups, picked) ->
        val currentMonth = dateProvider.nowLocal().yearMonth.order()
        groups.firstOrNull { it.yearMonth.order() == picked }
            ?: groups.firstOrNull { it.yearMonth.order() == currentMonth }
            ?: groups.firstOrNull { it.yearMonth.order() > currentMonth }
            ?: groups.lastOrNull()
    }

    override val eventDateList: ListViewModel<EventDateViewModel> = MutableListViewModel<EventDateViewModel>().apply {
        elements = monthGroups.safeCombine(selectedGroup).map { (groups, selected) ->
            groups.map { group ->
                YearMonthEventDateViewModelImpl(
                    yearMonth = group.yearMonth,
                    brand = brand,
                    selected = group.yearMonth == selected?.yearMonth,
                    action = just(ViewModelAction { pickedYearMonth.value = group.yearMonth.order() })
                )
            }
        }
    }

    override val eventList: ListViewModel<ListItemViewModel> = MutableListViewModel<ListItemViewModel>().apply {
        elements = selectedGroup.safeCombine(eventListColumnCountPublisher).map { (group, columnCount) ->
            group?.let { createEventItems(it, columnCount) }?.takeIf { it.isNotEmpty() }
                ?: listOf(scoreboardViewModelFactory.createEmptyListItemViewModel())
        }
    }

    override val loadingViewModel: MutableLoadingViewModel by lazy {
        MutableLoadingViewModel(
            text = just(i18N.get(KWordTranslation.LOADING_TITLE))
        ).apply {
            // The loading view shows only while the schedule is pending.
            hidden = data.map { !it.isPending() }
        }
    }

    override val retryableError: MutableRetryableErrorViewModel<NextGenScheduleResponse> by lazy {
        MutableRetryableErrorViewModel(
            i18N = just(i18N),
            errorUseCase = errorUseCase,
            retryablePublisher = data,
            cancelAction = just(ViewModelAction.none),
            analyticsUseCase = analyticsUseCase,
            pageSection = "team scoreboard"
        )
    }

    private fun createEventItems(group: TeamScoreboardEventGroupData, columnCount: Int): List<ListItemViewModel> {
        val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId.orEmpty())
        val scoreboardConfiguration = configurationUseCase.currentConfiguration?.scoreboard ?: return emptyList()
        val items = teamScoreboardUseCase.organizeIntoColumns(
            teamScoreboardUseCase.getScoreboardDataGroupedByDayOfYear(group),
            columnCount
        )
        return items.mapIndexed { index, item ->
            when (item) {
                is TeamScoreboardItem.Date -> scoreboardViewModelFactory.createDateSectionViewModel(item.date.local.date)
                // A game is left blank when the team's league isn't configured or the game has no date.
                is TeamScoreboardItem.Game -> league?.let { gameLeague ->
                    item.game.dateGMT?.let { eventDate ->
                        scoreboardViewModelFactory.createGameStatusViewModel(
                            scoreboardEvent = ScoreboardEvent(league = gameLeague, event = item.game),
                            scoreboardConfiguration = scoreboardConfiguration,
                            listener = listener,
                            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                            playbackAuthenticationListener = playbackAuthenticationListener,
                            cancellableManager = cancellableManager,
                            themeProvider = themeProvider,
                            eventDate = eventDate,
                        )
                    }
                } ?: ScoreboardBlankGameViewModelImpl(index)
                TeamScoreboardItem.Blank -> ScoreboardBlankGameViewModelImpl(index)
            }
        }
    }

    private fun YearMonth.order(): Int = yearInt * 12 + month1

    private companion object {
        const val NO_MONTH_PICKED = 0
    }
}
