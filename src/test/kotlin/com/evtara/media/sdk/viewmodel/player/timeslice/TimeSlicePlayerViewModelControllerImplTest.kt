package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.factories.BellViewModelControllerFactory
import com.evtara.media.sdk.helper.analytics.AnalyticsDeviceInfo
import com.evtara.media.sdk.repository.VideoPlayerRepository
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.sdk.userManagementModules
import com.dralanor.trikot.streams.reactive.Publishers
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import androidx.lifecycle.ViewModelStore
import java.lang.ref.Reference
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.reactivestreams.Publisher
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The FD player screen's time slice player, as its activity gets it: the controller from the SDK's Bell factory over the
 * serialized navigation data; the controls' back button ends the playback and goes back through the screen's delegate.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSlicePlayerViewModelControllerImplTest {

    // The factory's A/B tests (the highlight button's variant) are never decided here.
    private val optimizely = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(OptimizelyAnalyticsProvider::class.java, OptimizelyRemoteConfig::class.java),
    ) { _, method, _ -> if (method.returnType == Publisher::class.java) Publishers.never<Any>() else null }

    // The factory takes the players' use cases from Koin's global context, as in the app.
    private val koin = startKoin(
        SdkTestHost(
            "time-slice-player-test",
            services = mapOf(
                "getOptimizelyAnalyticsProvider" to optimizely,
                "getAnalyticsDeviceInfo" to AnalyticsDeviceInfo(RuntimeEnvironment.getApplication(), "1.0"),
                "getVideoPlayerRepository" to object : VideoPlayerRepository {
                    override var isScoreIndicatorHidden = false
                    override var isCaptioningEnabled = false
                },
            ),
            moreModules = { userManagementModules() },
        ).app,
    ).koin

    // Holds the controller as the activity's view model store does; cleared after the test, which cancels the player's work.
    private val store = ViewModelStore()

    @After
    fun tearDown() {
        store.clear()
        stopKoin()
    }

    @Test
    fun theBackButtonLeavesThePlayer() {
        val navigationData = Json.encodeToString(
            TimeSlicePlayerNavigationData.serializer(),
            TimeSlicePlayerNavigationData(
                isLive = true,
                timeSliceContentId = 12,
                thumbnailUrl = null,
                gameStatusNavigationData = GameStatusNavigationData(leagueDatacrunchId = "1", eventId = "2"),
            ),
        )
        val controller = koin.get<BellViewModelControllerFactory>().timeSlicePlayerViewModelController(navigationData)
        store.put("player", controller)
        val calls = mutableListOf<String>()
        // The controller holds its delegate weakly: the test keeps it, as the activity does.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimeSliceNavigationDelegate::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as TimeSliceNavigationDelegate
        controller.navigationDelegate = delegate

        runBlocking { withTimeout(5_000) { controller.viewModel.videoPlayerControls.backButton.action.asFlow().first() } }.execute()

        assertEquals(listOf("navigateBack"), calls)
        Reference.reachabilityFence(delegate)
    }
}
