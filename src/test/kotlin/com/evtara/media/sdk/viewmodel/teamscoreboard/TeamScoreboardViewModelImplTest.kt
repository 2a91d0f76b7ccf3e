package com.evtara.media.sdk.viewmodel.teamscoreboard

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleResponse
import com.evtara.media.sdk.repository.mapper.sports.WidgetsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.impl.teamscoreboard.TeamScoreboardUseCaseImpl
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import korlibs.time.DateTime
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** A team's scoreboard: one date button per month with games, the month to come picked first, a tap picking another. */
class TeamScoreboardViewModelImplTest {
    private val cancellableManager = CancellableManager()

    private fun game(id: String, year: Int, month: Int, day: Int) =
        SealedGameEventStatus.NextGenGameStatus(eventId = id, dateGMT = DateTime(year, month, day, 20, 0).local)

    private val schedule = NextGenScheduleResponse(
        events = mapOf(
            "nhl" to mapOf(
                "regular" to listOf(game("1", 2026, 3, 10), game("2", 2026, 5, 2), game("3", 2026, 5, 9))
            )
        )
    )

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val widgetsRepositoryMapper = proxy<WidgetsRepositoryMapper> { name ->
        if (name == "getSchedule") just(DataState.data<NextGenScheduleResponse, Throwable>(schedule)) else error("not used: $name")
    }

    private val configurationUseCase = proxy<ConfigurationUseCase> { name ->
        if (name == "getCurrentConfiguration") null else error("not used: $name")
    }

    private val teamScoreboardUseCase = TeamScoreboardUseCaseImpl(
        widgetsRepositoryMapper = widgetsRepositoryMapper,
        configurationUseCase = configurationUseCase,
        timezoneOffsetProvider = object : TimezoneOffsetProvider {
            override val localOffsetMillis = 0.0
            override val timezoneJodaId = "UTC"
        },
        dateFormatterFactory = proxy<DateFormatterFactory> { name -> error("not used: $name") },
    )

    // Today is in April, a month without games.
    private val dateProvider = object : DateProvider {
        override fun nowLocal(): DateTimeTz = DateTime(2026, 4, 15, 12, 0).local
    }

    private val viewModel = TeamScoreboardViewModelImpl(
        listener = proxy<ScoreboardListener> { name -> error("not used: $name") },
        navigationData = TeamSectionsNavigationData(url = "https://stats.example/schedule", competitorId = 7, leagueDatacrunchId = "nhl"),
        teamScoreboardUseCase = teamScoreboardUseCase,
        configurationUseCase = configurationUseCase,
        brand = Brands.TSN,
        dateProvider = dateProvider,
        onUserLocationPermissionRequested = just(false),
        playbackAuthenticationListener = proxy<PlaybackAuthenticationListener> { name -> error("not used: $name") },
        cancellableManager = cancellableManager,
        i18N = DefaultI18N(),
        errorUseCase = proxy<ErrorUseCase> { name -> error("not used: $name") },
        analyticsUseCase = proxy<AnalyticsUseCase> { name -> error("not used: $name") },
        scoreboardViewModelFactory = proxy<ScoreboardViewModelFactory> { name -> error("not used: $name") },
        themeProvider = object : ThemeProvider {
            override fun isDark() = flowOf(false)
            override fun defaultLogoType() = flowOf(LogoType.REGULAR)
        },
    )

    @After
    fun tearDown() {
        cancellableManager.cancel()
    }

    private fun months(): List<EventDateViewModel> {
        var months: List<EventDateViewModel> = emptyList()
        viewModel.eventDateList.elements.subscribe(cancellableManager) { months = it }
        return months
    }

    @Test
    fun `the months with games are listed, the coming one picked first and a tapped one picked after`() {
        // March and May, in calendar order.
        assertEquals(2, months().size)
        assertEquals(listOf(false, true), months().map { it.selected })

        var tapMarch: ViewModelAction? = null
        months()[0].action.subscribe(cancellableManager) { tapMarch = it }
        tapMarch?.execute()

        assertEquals(listOf(true, false), months().map { it.selected })
    }
}
