package com.evtara.media.sdk.viewmodel.scoreindicator

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.repository.VideoPlayerRepository
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.player.impl.VideoPlayerPreferencesUseCaseImpl
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner

/**
 * The players' score indicator over a live game, with the SDK's own game status use case: shown (expanded, landscape)
 * while both teams have a result, hidden when one has none.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreIndicatorViewModelImplTest {

    private val koin = SdkTestHost("score-indicator-test", moreModules = { userManagementModules() }).koin
    private val gameStatus = koin.get<GenericTeamGameStatusUseCase>()
    private val cancellableManager = CancellableManager()

    /** The factory as the indicator uses it: its two team rows. */
    private val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewModelFactory::class.java)) { _, method, args ->
        check(method.name == "createScoreIndicatorTeam") { method.name }
        @Suppress("UNCHECKED_CAST")
        ScoreIndicatorTeamViewModelImpl(args[0] as Publisher<TeamEntity>, args[1] as Publisher<TeamResult>, gameStatus)
    } as ViewModelFactory

    @After
    fun tearDown() {
        cancellableManager.cancel()
    }

    private fun result(competitorId: Int, score: Int) =
        GameStatusEvent.SealedResult.Result(score = score, competitor = Competitor(competitorId = competitorId))

    private fun liveGame(awayResult: GameStatusEvent.SealedResult.Result?) = GameStatusEvent(
        eventId = "1",
        statusID = 2,
        sportId = 1,
        homeEventResult = result(10, 2),
        awayEventResult = awayResult,
        liveStreamsTsn = listOf(EventVideoInfo.Value(id = "stream", videoId = 1, title = "Game", brand = "tsn", live = true, requireAuth = false)),
    )

    private fun hidden(event: GameStatusEvent): Boolean {
        val indicator = ScoreIndicatorViewModelImpl(
            gameStatusEventDataState = DataState.data<GameStatusEvent, Throwable>(event).just(),
            genericTeamGameStatusUseCase = gameStatus,
            videoPlayerPreferencesUseCase = VideoPlayerPreferencesUseCaseImpl(object : VideoPlayerRepository {
                override var isScoreIndicatorHidden = false
                override var isCaptioningEnabled = false
            }),
            leagueDatacrunchId = "nhl",
            brand = Brands.TSN,
            i18N = DefaultI18N(),
            overlayHidden = true.just(),
            viewModelFactory = factory,
            sportType = Sport.HOCKEY,
            orientationState = Orientation.LANDSCAPE.just(),
            timerFactory = koin.get(),
            cancellableManager = cancellableManager,
            immersiveType = EventVideoInfo.ImmersiveType.TIMESLICE,
            isExtraView = false.just(),
            debugTimeSlice = false,
        )
        indicator.onReady()
        return runBlocking { withTimeout(180_000) { indicator.hidden.asFlow().first() } }
    }

    @Test
    fun shownForALiveGameWhileBothTeamsHaveAResult() {
        assertEquals(false, hidden(liveGame(awayResult = result(20, 1))))
        assertEquals(true, hidden(liveGame(awayResult = null)))
    }
}
